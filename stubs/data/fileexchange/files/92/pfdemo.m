function pfdemo
% Runs the particle filter demo.
disp('particles');
