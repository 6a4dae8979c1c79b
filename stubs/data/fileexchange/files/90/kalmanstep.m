function x = kalmanstep(x, z)
% One predict and update step.
x = x + 0.5 * (z - x);
