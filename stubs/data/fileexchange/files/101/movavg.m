function y = movavg(x, n)
% MOVAVG  Moving average of x over a window of n samples.
y = conv(x, ones(1, n) / n, 'same');
