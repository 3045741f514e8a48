/*
 * Turns touch events into changes of an ImageView's matrix. ACTION_DOWN takes a snapshot of the
 * current matrix and the finger position. Every move rebuilds the matrix from that snapshot,
 * panning by the distance from the start point or scaling by the ratio of finger spreads, so no
 * error builds up across events. A second finger switches to zooming, and lifting one takes a new
 * snapshot so the remaining finger pans on from where the image now is.
 */
package touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the overlay picture with one finger and scales it about the fingers' midpoint with two,
 * through the ImageView's matrix (scaleType matrix).
 */
public class ImageTouchListener implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    private boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(imageView.getImageMatrix());
                startMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Spreads of 10 px or less stay in pan mode, which keeps the later division from
                // using a near-zero distance.
                if (startDistance > 10f) {
                    startMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (zooming && event.getPointerCount() > 1) {
                    // Example: fingers 100 px apart at the second touch and 150 px apart now give
                    // a scale of 1.5 about the first midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                // With two fingers, the one not lifted is at index 1 if index 0 went up, otherwise
                // at index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                startMatrix.set(matrix);
                start.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        imageView.setImageMatrix(matrix);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
