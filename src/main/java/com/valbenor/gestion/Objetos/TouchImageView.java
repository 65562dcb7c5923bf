package com.valbenor.gestion.Objetos;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom (1x to 4x) and drag to pan, both applied through the image matrix.
 * Used in XML (activity_foto_pantalla_completa) and filled with setImageBitmap.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float ZOOM_MINIMO = 1f;
    private static final float ZOOM_MAXIMO = 4f;

    private final Matrix base = new Matrix();
    private final Matrix matriz = new Matrix();
    private final PointF ultimoPunto = new PointF();
    private ScaleGestureDetector detectorEscala;
    private float zoomActual = 1f;

    public TouchImageView(Context context) {
        super(context);
        iniciar(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniciar(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniciar(context);
    }

    private void iniciar(Context context) {
        detectorEscala = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float nuevoZoom = Math.max(ZOOM_MINIMO, Math.min(zoomActual * factor, ZOOM_MAXIMO));
                factor = nuevoZoom / zoomActual;
                zoomActual = nuevoZoom;
                matriz.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (zoomActual == ZOOM_MINIMO) {
                    // Back at 1x the image returns to its fitted position.
                    matriz.reset();
                }
                aplicarMatriz();
                return true;
            }
        });
    }

    /**
     * The first time, keeps the image as the layout's scaleType fits it (base) and switches to
     * the matrix; the zoom and pan are then applied on top of that base.
     */
    private void aplicarMatriz() {
        if (getScaleType() != ScaleType.MATRIX) {
            base.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        Matrix total = new Matrix(base);
        total.postConcat(matriz);
        setImageMatrix(total);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detectorEscala.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ultimoPunto.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!detectorEscala.isInProgress() && zoomActual > ZOOM_MINIMO) {
                    matriz.postTranslate(event.getX() - ultimoPunto.x, event.getY() - ultimoPunto.y);
                    aplicarMatriz();
                }
                ultimoPunto.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on screen becomes the pan reference.
                int indice = event.getActionIndex() == 0 ? 1 : 0;
                ultimoPunto.set(event.getX(indice), event.getY(indice));
                break;
        }
        return true;
    }
}
