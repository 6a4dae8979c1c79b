function A = banded(n, k)
% BANDED  Sparse n-by-n matrix with k bands on each side of the diagonal.
A = spdiags(ones(n, 2 * k + 1), -k:k, n, n);
