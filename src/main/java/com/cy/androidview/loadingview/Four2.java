/*
 * Draws a looping loading animation on a black background: four glowing balls set in a square,
 * each with a fading trail and a sonar ring, that rotate and pulse around the centre, beside a
 * multi-coloured "LOADING..." text that breathes in and out. A touch spawns a burst of particles.
 * Animators built in the constructor push their values into the public fields through listener
 * objects that receive this view. onDraw reads those fields, and it also calls invalidate itself,
 * so trails and particles advance once per frame rather than by time. The animators run only
 * between attach and detach.
 */
package com.cy.androidview.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.loading.listeners.CircleScaleUpdater;
import app.loading.listeners.RingRadiusUpdater;
import app.loading.listeners.RotationUpdater;
import app.loading.listeners.PulseUpdater;
import app.loading.listeners.TextScaleUpdater;
import app.loading.listeners.HueUpdater;

public class Four2 extends View {
    public final Paint circlePaint;
    public final Paint textPaint;
    public float radius; // 小球基础半径
    /**
     * Multiplies radius for each ball; starts at 0, so a ball has no size until a value is
     * written.
     */
    public final float[] circleRadii = new float[4]; // 每个小球的独立缩放
    public float rotationAngle; // 旋转角度（整体动画）
    public float pulseScale; // 缩放比例（整体动画）
    public float textScale = 1f; // 文字独立缩放
    /**
     * All 0 until written, and 0 is fully transparent, so nothing coloured shows before then.
     */
    public final int[] colors = new int[4]; // 四个颜色
    public float hueOffset = 0f; // 颜色动画偏移量
    public final BlurMaskFilter outerBlur; // 外发光效果
    public final BlurMaskFilter innerBlur; // 内发光效果

    // 声纳环动画相关变量
    public final float[] ringRadii = new float[4]; // 每个环的半径
    public final int[] ringAlphas = new int[4]; // 每个环的透明度
    // 光子轨迹变量
    public final List<PointF>[] trails = new ArrayList[4]; // 每个小球的轨迹点

    // 爆炸粒子
    public final class Particle {
        public float posX, posY; // 粒子位置
        public float velocityX, velocityY; // 粒子速度向量（水平和垂直方向）
        public int color; // 粒子颜色
        public int alpha; // 粒子透明度，控制消失效果
        public float size; // 粒子半径
    }

    /**
     * Filled on touch down and emptied in onDraw as particles fade, so its size rises and falls
     * with taps.
     */
    public final ArrayList<Particle> particles = new ArrayList<>();
    // The endless animators run while the view is attached: started at attach, cancelled at detach.
    public final ArrayList<ValueAnimator> animators = new ArrayList<>();
    public final Random random = new Random();

    public Four2(Context context) {
        this(context, null);
    }

    public Four2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 初始化画笔，启用抗锯齿
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL); // 填充样式

        // 初始化文字画笔，设置样式
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER); // 文字居中
        textPaint.setTextSize(dpToPx(context, 28)); // 文字大小
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)); // 加粗字体

        // Must come before the ring animators, which take their range from radius now; a later
        // setRadius does not change the ring range.
        setRadius(dpToPx(context, 6.0f)); // 设定小球半径为6dp

        // 初始化模糊效果
        outerBlur = new BlurMaskFilter(dpToPx(context, 18), BlurMaskFilter.Blur.SOLID); // 外发光
        innerBlur = new BlurMaskFilter(dpToPx(context, 8), BlurMaskFilter.Blur.SOLID); // 内发光
        // 初始化轨迹列表
        for (int i = 0; i < 4; i++) {
            trails[i] = new ArrayList<>();
        }
        // 动画1：旋转 - 加速减速插值，平滑旋转
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        rotateAnimator.setDuration(2500); // 2500ms完成一圈
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.addUpdateListener(new RotationUpdater(this));
        animators.add(rotateAnimator);

        // 动画2：脉冲缩放
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0.6f, 1.2f, 0.6f);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        pulseAnimator.setDuration(2000); // 2000ms完成一个脉冲周期
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.addUpdateListener(new PulseUpdater(this));
        animators.add(pulseAnimator);

        // 动画3：声纳环扩散
        for (int i = 0; i < 4; i++) {
            final int index = i;
            // Ring radius runs from 0 to twice the ball radius; e.g. radius 12px gives 0..24px.
            ValueAnimator ringAnimator = ValueAnimator.ofFloat(0f, radius * 2.0f);
            ringAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
            ringAnimator.setDuration(1200); // 1200ms完成一个环的扩散
            // Delays of 0, 300, 600 and 900 ms apply only to the first start, leaving each ring at
            // a fixed phase offset from the others.
            ringAnimator.setStartDelay(i * 300); // 小球错开300ms
            ringAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速减速插值
            ringAnimator.addUpdateListener(new RingRadiusUpdater(this, index));
            animators.add(ringAnimator);
        }

        // 动画4：颜色变化 - 循环色相
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 360f);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        colorAnimator.setDuration(4000); // 4000ms完成一周期
        colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimator.addUpdateListener(new HueUpdater(this));
        animators.add(colorAnimator);

        // 动画5：小球独立缩放
        for (int i = 0; i < 4; i++) {
            final int index = i;
            ValueAnimator circleAnimator = ValueAnimator.ofFloat(0.6f, 1.4f, 0.6f);
            circleAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
            circleAnimator.setDuration(1000); // 1000ms完成一个缩放周期
            // Delays of 0, 200, 400 and 600 ms spread out the four balls' swelling in the same
            // way.
            circleAnimator.setStartDelay(i * 200); // 小球错开200ms
            circleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            circleAnimator.addUpdateListener(new CircleScaleUpdater(this,index));
            animators.add(circleAnimator);
        }

        // 动画6：文字呼吸
        ValueAnimator textAnimator = ValueAnimator.ofFloat(0.85f, 1.15f, 0.85f);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        textAnimator.setDuration(1500); // 1500ms完成一个呼吸周期
        textAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnimator.addUpdateListener(new TextScaleUpdater(this));
        animators.add(textAnimator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Every animator is cancelled before the view goes, so none keeps writing fields or
        // calling the listeners after detach.
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * dp转px
     */
    public static float dpToPx(Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Filled before the rotation, so the whole canvas turns black, not a rotated square of it.
        canvas.drawColor(Color.BLACK); // 黑色背景

        // 整体旋转
        canvas.rotate(rotationAngle, getWidth() * 0.5f, getHeight() * 0.5f);

        // 绘制四个小球和声纳环
        for (int i = 0; i < 4; i++) {
            // The signs place the balls at: 0 top-left, 1 bottom-left, 2 bottom-right, 3
            // top-right; e.g. radius 12px and pulseScale 1.2 put each ball 43.2px from the centre
            // on both axes.
            float x = getWidth() * 0.5f + radius * 3f * (i <= 1 ? -1 : 1) * pulseScale; // 水平位置
            float y = getHeight() * 0.5f + radius * 3f * (i == 0 || i == 3 ? -1 : 1) * pulseScale; // 垂直位置
            // 更改轨迹列表
            trails[i].add(new PointF(x, y));
            // Keeps at most 30 points by dropping the oldest, at index 0.
            if (trails[i].size() > 30) { // 限制轨迹长度
                trails[i].remove(0);
            }
            // 绘制路径
            if (trails[i].size() > 1) {
                Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                trailPaint.setStyle(Paint.Style.STROKE); // 描边
                trailPaint.setStrokeCap(Paint.Cap.ROUND); // 圆形笔尖
                trailPaint.setStrokeWidth(radius * 0.6f); // 路径宽度
                Path path = new Path();
                for(int j = 0; j < trails[i].size(); j++){
                    PointF point = trails[i].get(j);
                    if (j == 0) {
                        path.moveTo(point.x, point.y); // 设置路径起点
                    } else {
                        path.lineTo(point.x, point.y); // 绘制路径线条
                    }
                }
                // 渐变效果：从透明到当前颜色
                int startColor = colors[i];
                int endAlpha = 0; // 尾部透明
                // The gradient runs from the oldest point, fully transparent, to the ball's
                // current position at full colour; beyond those ends CLAMP holds the end colours.
                trailPaint.setShader(new LinearGradient(trails[i].get(0).x, trails[i].get(0).y,
                        x, y, Color.argb(endAlpha, Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
                        startColor, Shader.TileMode.CLAMP));
                // 设置模糊效果
                trailPaint.setMaskFilter(innerBlur);
                // Drawn twice, with the tight blur and then the wide one, so both glows stack.
                canvas.drawPath(path, trailPaint);
                trailPaint.setMaskFilter(outerBlur);
                canvas.drawPath(path, trailPaint);
            }
            // 绘制声纳环
            if (ringRadii[i] > 0) {
                Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                ringPaint.setStyle(Paint.Style.STROKE); // 描边样式
                ringPaint.setStrokeWidth(radius * 0.5f); // 环宽度
                ringPaint.setColor(colors[i]); // 当前颜色
                ringPaint.setAlpha(ringAlphas[i]); // 透明度
                ringPaint.setMaskFilter(innerBlur); // 内发光
                canvas.drawCircle(x, y, ringRadii[i] , ringPaint);
                ringPaint.setMaskFilter(outerBlur); // 外发光
                canvas.drawCircle(x, y, ringRadii[i], ringPaint);
            }

            // 绘制小球
            circlePaint.setColor(colors[i]);
            circlePaint.setMaskFilter(outerBlur);
            // Outer halo first, then the tighter glow drawn over it at the same size.
            canvas.drawCircle(x, y, radius  * circleRadii[i], circlePaint); // 外发光
            circlePaint.setMaskFilter(innerBlur);
            canvas.drawCircle(x, y, radius  * circleRadii[i], circlePaint); // 内发光
        }

        // 独立绘制文字
        float textX = getWidth() * 0.25f; // 文字水平位置
        float textY = getHeight() / 2f ;

        // 计算文字基线以实现垂直居中
        float fontMetrics = textPaint.descent() + textPaint.ascent();
        float baseline = textY - (fontMetrics / 2f);

        canvas.save(); // 保存画布状态
        // Scaling about the text anchor keeps the text in place while it grows and shrinks.
        canvas.scale(textScale, textScale, textX, baseline); // 应用文字缩放

        // 多层叠加绘制文字
        for(int i = 0; i < 360; i += 60){
            // 当前颜色角度（+偏移量，模360，取整）
            float hue = (int) ((hueOffset + i) % 360f);
            textPaint.setColor(Color.HSVToColor(new float[]{hue, 0.9f, 1.0f}));
            textPaint.setMaskFilter(innerBlur); // 添加内发光
            canvas.drawText("LOADING...", textX, baseline, textPaint);
            textPaint.setMaskFilter(outerBlur); // 外发光
            canvas.drawText("LOADING...", textX, baseline, textPaint);
        }
        // This undoes only the text scale; the rotation applied at the top of onDraw is undone
        // next, so the particles are drawn where they were touched.
        canvas.restore(); // 恢复画布
        canvas.rotate(-rotationAngle, getWidth() * 0.5f, getHeight() * 0.5f);

        // 绘制爆炸粒子
        for(int i = particles.size() - 1; i >= 0; i--){
            Particle p = particles.get(i);
            circlePaint.setColor(p.color);
            // Comes after setColor, which would otherwise replace this alpha with the colour's
            // own; circlePaint still carries the inner blur set for the last ball, so particles
            // glow too.
            circlePaint.setAlpha(p.alpha);
            canvas.drawCircle(p.posX, p.posY, p.size, circlePaint);
            p.posX += p.velocityX; // 更新位置
            p.posY += p.velocityY;
            // From 255, alpha reaches -1 after 32 frames, so each particle is drawn 32 times
            // before removal.
            p.alpha -= 8; // 快速消失
            if (p.alpha <= 0) {
                particles.remove(i);
            }
        }
        // Requests the next frame at once, so drawing never stops while the view is shown, even
        // with the animators cancelled.
        invalidate(); // 重绘
    }

    // 触摸事件：触摸屏幕产生光子爆炸
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX(); // 触摸点X坐标
            float touchY = event.getY(); // 触摸点Y坐标
            int particleCount = 30; // 爆炸粒子数量

            for (int i = 0; i < particleCount; i++) {
                Particle particle = new Particle();
                particle.posX = touchX;
                particle.posY = touchY;
                particle.color = colors[random.nextInt(4)]; // 随机选择颜色
                particle.alpha = 255; // 初始不透明
                // nextInt(3) is 0..2, so each particle's radius is 2 to 4 dp.
                particle.size = dpToPx(getContext(), random.nextInt(3) + 2); // 随机半径

                // 随机速度向量，模拟爆炸效果
                float angle = (float) (random.nextFloat() * 2 * Math.PI);
                // Speed is 2 dp plus up to 4 dp more, i.e. 2..6 dp per frame, along a random
                // direction.
                float plusSpeed = random.nextFloat() * dpToPx(getContext(), 4);
                float speed = dpToPx(getContext(), 2) + plusSpeed;
                particle.velocityX = (float) Math.cos(angle) * speed;
                particle.velocityY = (float) Math.sin(angle) * speed;
                particles.add(particle);
            }
            // Claiming the down event makes the rest of the gesture come here; other actions go to
            // the superclass.
            return true;
        }
        return super.onTouchEvent(event);
    }
    // Setter
    public void setRadius(float radius) {
        // Changes ball size, spacing and trail width right away, but not the ring range fixed in
        // the constructor.
        this.radius = radius;
    }
}
