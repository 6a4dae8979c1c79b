function [kp, ki, kd] = pidtune(ku, tu)
% PIDTUNE  Gains from the ultimate gain ku and period tu.
kp = 0.6 * ku;
ki = 2 * kp / tu;
kd = kp * tu / 8;
