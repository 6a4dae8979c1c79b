function specview(x)
% Plots the spectrogram of x.
disp(numel(x));
