function p = pfit(x, y, n)
% Least-squares fit of degree n.
p = polyfit(x, y, n);
