/*
 * Draws a blue rectangle outline with a 10-pixel stroke, sized from the width and height given to
 * its only constructor rather than from layout.
 */
package bolo.codeplay.com.bolo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DrawView extends View {
    Paint paint = new Paint();
    int width;
    int height;
    public DrawView(Context context, int width, int height) {
        super(context);
        this.height=height;
        this.width = width;
        paint.setColor(Color.parseColor("#3266D8"));
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);


    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle runs from 2,2 to the constructor's width and height, not to the view's
        // measured size.
        canvas.drawRect(2,2,width,height, paint);
    }

}
