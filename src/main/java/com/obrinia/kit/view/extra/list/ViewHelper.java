/*
 * Drives scroll animations for a ScrollSet target: a bounce out and back, free-fall and ease-out
 * returns, a linear fence hide and a drag-friction calculation. Each animator only emits integer
 * offsets that are passed to mTaget.mScrollTo. The three curved interpolators ignore animator time
 * and read a shared step counter instead, which only resetAnim() puts back to 1. So resetAnim()
 * should run before starting a new gesture's animations.
 */
package com.obrinia.kit.view.extra.list;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import com.obrinia.kit.view.extra.part.ScrollSet;

/**
 * 工具集合类
 *
 */
public class ViewHelper {

	/**
	 * Each animator's values are replaced through setIntValues before it starts; the 0 to 100
	 * range set in the constructor is only a placeholder.
	 */
	private ValueAnimator anim_bottom, anim_fence, anim_iner;
	private ValueAnimator anim_bounce;
	/**
	 * coefficient of the parabola in the second phase of the bounce animation
	 */
	private final static double BOUNCE_DAMPING = 0.8433125316242199;
	/**
	 * first limit of bounce animation
	 */
	private final static double SINE_PHASE_LIMIT = 0.23;


	
	/**
	 * will calculate the friction of drag action
	 */
	private float BASE_FRACTION = 2.6f;
	private static final float FALL_FACTOR = 0.3f;
	private int BOUNCE_ANIM_TIME = 280;
	private int FREE_FALLING_ANIM_TIME = 170;
	private int INNNER_ANIM_TIME = 300;
	private int distance = 0;
	/**
	 * Set by excuseBounce and cleared only by resetAnim, so canBounce() allows at most one bounce
	 * per reset.
	 */
	private boolean isBounce;


	/**
	 * Shared by all curved interpolators; each interpolation call advances it by one.
	 */
	private int stepCount = 1;

	private ScrollSet mTaget;

	private ValueAnimator.AnimatorUpdateListener bounce = new ValueAnimator.AnimatorUpdateListener() {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int deltaY = (Integer) animation.getAnimatedValue();

			// The animator runs from 0 to 2*distance, and values past distance are mirrored back;
			// for example, with distance 50, a value of 70 scrolls to 30. The target therefore
			// goes out to distance and returns to 0.
			if (Math.abs(deltaY) < Math.abs(distance)) {
				mTaget.mScrollTo(deltaY);
			} else {
				mTaget.mScrollTo(distance * 2 - deltaY);
			}
		}
	};

	private ValueAnimator.AnimatorUpdateListener iner = new ValueAnimator.AnimatorUpdateListener() {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int deltay = (Integer) animation.getAnimatedValue();
			mTaget.mScrollTo(deltay);
		}
	};

	/**
	 * The fence animator uses a plain linear interpolator and lasts 230 ms; the other three use
	 * the step-based curves below.
	 */
	public ViewHelper(ScrollSet clearBounceView) {
		super();
		this.mTaget = clearBounceView;

		anim_bounce = ValueAnimator.ofInt(0, 100);
		anim_bounce.setStartDelay(0);
		anim_bounce.setInterpolator(new TimeInterpolator() {

			@Override
			public float getInterpolation(float input) {
				return getBounceInterpolationValue(input);
			}
		});
		anim_bounce.addUpdateListener(bounce);
		anim_bounce.setDuration(BOUNCE_ANIM_TIME);

		anim_bottom = ValueAnimator.ofInt(0, 100);
		anim_bottom.setStartDelay(0);
		anim_bottom.setInterpolator(new TimeInterpolator() {

			@Override
			public float getInterpolation(float input) {
				return getFreeFallingInterpolationValue(input);
			}
		});
		anim_bottom.addUpdateListener(iner);
		anim_bottom.setDuration(FREE_FALLING_ANIM_TIME);

		anim_fence = ValueAnimator.ofInt(0, 100);
		anim_fence.setStartDelay(0);
		anim_fence.setInterpolator(new TimeInterpolator() {

			@Override
			public float getInterpolation(float input) {
				return input;
			}
		});
		anim_fence.addUpdateListener(iner);
		anim_fence.setDuration(230);

		anim_iner = ValueAnimator.ofInt(0, 100);
		anim_iner.setStartDelay(0);
		anim_iner.setInterpolator(new TimeInterpolator() {

			@Override
			public float getInterpolation(float input) {
				return getInerInterpolationValue(input);
			}
		});
		anim_iner.addUpdateListener(iner);
		anim_iner.setDuration(INNNER_ANIM_TIME);

	}

	public boolean canBounce() {
		// False while a bounce is running, or after one until resetAnim().
		return !isBounce && !anim_bounce.isRunning();
	}

	public void resetAnim() {
		if (anim_bounce.isRunning()) {
			anim_bounce.cancel();
		}
		if (anim_bottom.isRunning()) {
			anim_bottom.cancel();
		}
		if (anim_fence.isRunning()) {
			anim_fence.cancel();
		}
		if (anim_iner.isRunning()) {
			anim_iner.cancel();
		}
		// Resetting stepCount restarts every curved interpolator at its first step.
		isBounce = false;
		stepCount = 1;
	}

	public void excuseToFence(int deltay, int fence) {
		anim_bottom.setIntValues(deltay, fence);
		anim_bottom.start();
	}

	public void excuseHideFence(int deltaY) {

		// A zero offset is already hidden, so the fence animation is skipped.
		if (deltaY == 0) {
			return;
		}

		anim_fence.setIntValues(deltaY, 0);
		anim_fence.start();

	}

	public void excuseTopHide(int deltaY) {
		anim_iner.setIntValues(deltaY, 0);
		anim_iner.start();
	}

	public void excuseBottomHide(int delaY) {
		anim_bottom.setIntValues(delaY, 0);
		anim_bottom.start();

	}

	public void excuseBounce(int deltaY) {
		this.distance = deltaY;
		// The range is doubled so that the mirrored listener turns the second half into the return
		// trip.
		anim_bounce.setIntValues(0, 2 * distance);
		anim_bounce.start();
		isBounce = true;
	}

	private float calculateFriction(float velocityY, int maxYOverScroll) {
		double acceParams = 1.7;
		double sign = Math.PI;
		double singleMaxRange = sign / 2 / maxYOverScroll;
		// friction = 2.6 + 1.7*tan(pi/2*|v|/max), which grows without bound as |v| nears max; |v|
		// beyond max counts as max. For example, |v|=500 and max=1000 give 4.3, so a deltaY of 43
		// becomes 10.
		double f = BASE_FRACTION + acceParams * Math.tan(singleMaxRange * Math.min(velocityY > 0 ? velocityY : -velocityY, maxYOverScroll));
		return (float) f;

	}

	public int calculateDeltaYByFrication(int deltaY, int velocityY, int maxYOverScroll) {
		int max = maxYOverScroll;
		// A missing or non-positive limit falls back to 1000.
		if (max <= 0) {
			max = 1000;
		}
		float resultDelta = deltaY;
		// Dragging along the velocity's direction is divided by the friction. Dragging against it
		// is scaled by 0.52; for example, -40 becomes -20 after the cast truncates toward zero.
		if (deltaY * velocityY > 0) {
			resultDelta = deltaY / calculateFriction(velocityY, max);
		} else if (deltaY * velocityY < 0) {
			resultDelta = deltaY * 0.52f;
		} else {
			// A zero delta or velocity returns the delta unchanged.
			return deltaY;
		}
		return (int) resultDelta;
	}

	private synchronized float calculatex(float input, long duration) {
		// x grows by 17/duration per call, whatever the animator's elapsed fraction. With duration
		// 280, call 16 gives 0.971 and call 17 is clamped to 1.
		float x = 17.0f / duration * stepCount++;

		// The final frame passes exactly 1.0, so the curve always ends at x = 1 even if fewer
		// steps were counted.
		if (input == 1.0f) {
			x = 1;
		} else if (x >= 1.0f) {
			x = 1;
		}

		return x;
	}

	private float getBounceInterpolationValue(float input) {
		float x = calculatex(input, BOUNCE_ANIM_TIME);
		double value;
		// The sine phase rises to 0.5 at x = 0.23. The parabola there gives 1 - 0.8433 * 0.77² ≈
		// 0.5, so the curve is continuous, and 0.5 maps to the bounce's peak at distance.
		if (x <= SINE_PHASE_LIMIT) {
			double angle = x * (Math.PI / (2 * SINE_PHASE_LIMIT));
			value = Math.sin(angle) * 0.5;
		} else {
			x -= 1f;
			value = (1 - BOUNCE_DAMPING * x * x);
		}
		return (float) value;
	}

	private float getFreeFallingInterpolationValue(float input) {

		float x = calculatex(input, FREE_FALLING_ANIM_TIME);

		// At x = 1 this gives 1/1.6 + 0.6/1.6 = 1, so the animation ends exactly on its end value.
		return x * x / 1.6f + x * 2.0f * FALL_FACTOR / 1.6f;

	}

	private float getInerInterpolationValue(float input) {
		float x = calculatex(input, INNNER_ANIM_TIME);

		// An ease-out curve that starts at 0, reaches 1 at x = 1 and slows as it nears the end.
		return 1f - (x - 1.0f) * (x - 1.0f);
	}

}
