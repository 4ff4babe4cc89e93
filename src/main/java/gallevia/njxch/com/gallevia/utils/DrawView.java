/*
 * A custom View whose onDraw paints a fixed sheet of Canvas primitives at hard-coded pixel
 * positions: labels, circles, lines, arcs, rectangles, a gradient sector and oval, a triangle, a
 * hexagon, a rounded rectangle, a quadratic Bézier curve, points and the launcher bitmap. One
 * Paint is reused throughout. Each shape inherits the colour, style, shader and anti-alias
 * settings left by earlier steps until reset() clears them.
 */
package gallevia.njxch.com.gallevia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import gallevia.njxch.com.gallevia.R;

public class DrawView extends View
{
    public DrawView(Context context)
    {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The Paint is created on every draw pass, as are the paths, rects, shader and decoded
        // bitmap below.
        Paint p = new Paint();
        p.setColor(Color.RED);                     //设置颜色
        canvas.drawText("画圆：", 10, 20, p);
        canvas.drawCircle(60, 20, 10, p);     // 小圆
        // Anti-aliasing starts only here, so the first label and the small circle are drawn
        // without it.
        p.setAntiAlias(true);                     // 设置画笔的锯齿效果

        canvas.drawCircle(120, 20, 20, p);        // 大圆

        canvas.drawText("画线及弧线：", 10, 60, p);
        p.setColor(Color.GREEN);                  // 设置颜色
        canvas.drawLine(60, 40, 100, 40, p);      // 画线
        canvas.drawLine(110, 40, 190, 80, p);     // 斜线

        //画笑脸弧线
        p.setStyle(Paint.Style.STROKE);          //设置空心
        RectF oval1 = new RectF(150, 20, 180, 40);
        // Angles run clockwise from the 3 o'clock direction. Start 180 with sweep 180 draws the
        // upper half of the oval as an eye, and the later arc from 0 sweeping 180 is the lower
        // half, the mouth.
        canvas.drawArc(oval1, 180, 180, false, p);
        oval1.set(190, 20, 220, 40);

        canvas.drawArc(oval1, 180, 180, false, p);//小弧形

        oval1.set(160, 30, 210, 60);
        canvas.drawArc(oval1, 0, 180, false, p);          //绘制圆弧

        // Style is still STROKE and colour green, so this label is drawn as green outlined text.
        canvas.drawText("画矩形：", 10, 80, p);
        p.setColor(Color.GRAY);
        p.setStyle(Paint.Style.FILL);                     //充满
        canvas.drawRect(60, 60, 80, 80, p);               //绘制正方形
        canvas.drawRect(60, 90, 160, 100, p);             //绘制长方形

        canvas.drawText("画扇形和椭圆:", 10, 120, p);
        /* 设置渐变色 */
        Shader mShader = new LinearGradient(0, 0, 100, 100,
                new int[] {
                        Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.LTGRAY
                }, null, Shader.TileMode.REPEAT); // 一个材质,打造出一个线性梯度沿著一条线。
        // The shader replaces the paint colour for the sector, the oval, the triangle label and
        // the triangle until the reset below.
        p.setShader(mShader);
        RectF oval2 = new RectF(60, 100, 200, 240);       //设置个新的长方形，扫描测量
        // With useCenter true, the arc ends join the oval centre, giving a filled slice from 200
        // to 330 degrees.
        canvas.drawArc(oval2, 200, 130, true, p);
        //画椭圆，把oval改一下
        oval2.set(210, 100, 250, 130);
        canvas.drawOval(oval2, p);

        canvas.drawText("画三角形：", 10, 200, p);        //画三角形
        //定义一条路径
        Path path = new Path();
        path.moveTo(80, 200);               //此点为多边形的起点
        path.lineTo(120, 250);
        path.lineTo(80, 250);
        path.close();                      //封闭
        canvas.drawPath(path, p);

        /* 六边形 */
        p.reset();//重置
        p.setColor(Color.LTGRAY);
        p.setStyle(Paint.Style.STROKE);//设置空心
        Path path1 = new Path();
        path1.moveTo(180, 200);
        path1.lineTo(200, 200);
        path1.lineTo(210, 210);
        path1.lineTo(200, 220);
        path1.lineTo(180, 220);
        path1.lineTo(170, 210);
        path1.close();//封闭
        canvas.drawPath(path1, p);

        p.setStyle(Paint.Style.FILL);               //实心矩形
        p.setColor(Color.LTGRAY);
        p.setAntiAlias(true);                       //设置画笔的锯齿效果

        canvas.drawText("画圆角矩形:", 10, 260, p);
        RectF oval3 = new RectF(80, 260, 200, 300);//设置个新的长方形
        canvas.drawRoundRect(oval3, 20, 15, p);     //第二个参数是x半径，第三个参数是y半径

        canvas.drawText("画贝塞尔曲线:", 10, 310, p);
        // This reset comes after the rounded-rectangle label, so that label keeps the LTGRAY fill
        // while the curve starts from default settings.
        p.reset();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.GREEN);
        Path path2 = new Path();
        path2.moveTo(100, 320);         // 设置Path的起点
        path2.quadTo(150, 310, 170, 400); // 设置贝塞尔曲线的控制点坐标和终点坐标
        canvas.drawPath(path2, p);      // 画出贝塞尔曲线

        //画点
        p.setStyle(Paint.Style.FILL);
        canvas.drawText("画点：", 10, 390, p);
        canvas.drawPoint(60, 390, p);           //画一个点
        canvas.drawPoints(new float[] {
                60, 400, 65, 400, 70, 400
        }, p); //画多个点

        // The bitmap is decoded from resources on every onDraw and drawn with its top-left corner
        // at (250, 360).
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        canvas.drawBitmap(bitmap, 250, 360, p);
    }
}
