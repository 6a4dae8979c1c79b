function e = edgefind(img, t)
% EDGEFIND  Marks the pixels whose gradient magnitude is above t.
gx = conv2(double(img), [1 0 -1; 2 0 -2; 1 0 -1], 'same');
gy = conv2(double(img), [1 2 1; 0 0 0; -1 -2 -1], 'same');
e = hypot(gx, gy) > t;
