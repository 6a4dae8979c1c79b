function y = runmed(x, n)
% RUNMED  Running median of x over a window of n samples.
h = floor(n / 2);
y = x;
for k = 1:numel(x)
    y(k) = median(x(max(1, k - h):min(numel(x), k + h)));
end
