function printstyle(fig)
% PRINTSTYLE  Sets fonts and line widths of a figure for print.
set(findall(fig, '-property', 'FontSize'), 'FontSize', 9);
set(findall(fig, 'Type', 'line'), 'LineWidth', 1);
