/*
 * Evaluates integer keyframes. When field e is set and e.b returns a non-null value, that value is
 * used; otherwise MiscUtils.k computes one from the keyframe's g() and d() and the progress.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {
  public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue() {
    return evaluateKeyframe(b(), d());
  }

  public int evaluateKeyframe(Keyframe<Integer> keyframe, float keyframeProgress) {
    if (keyframe.d == null || keyframe.e == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (e != null) {
      Integer value = e.b(keyframe.g, keyframe.h,
        keyframe.d, keyframe.e, keyframeProgress,
        e(), f());
      // A null from e.b falls through to MiscUtils.k instead of being returned.
      if (value != null) {
        return value;
      }
    }

    return MiscUtils.k(
      keyframe.g(), keyframe.d(), keyframeProgress);
  }

  @Override
  public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    return evaluateKeyframe(keyframe, keyframeProgress);
  }
}
