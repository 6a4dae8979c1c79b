function [b, a] = notch(w0)
% Second-order notch at w0.
b = [1 -2*cos(w0) 1]; a = [1 -1.8*cos(w0) 0.81];
