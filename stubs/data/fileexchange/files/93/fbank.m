function y = fbank(x)
% Octave filter bank.
y = {x};
