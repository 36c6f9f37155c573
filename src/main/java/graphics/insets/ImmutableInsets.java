/*
 * Holds four fixed edge sizes as an immutable value that converts to and from
 * android.graphics.Insets. The of factory returns the shared ZERO instance when every edge is 0,
 * and union combines two values edge by edge through of, so an all-zero result is also ZERO.
 */
package graphics.insets;

import android.graphics.Insets;

public final class ImmutableInsets {
    public static final ImmutableInsets ZERO = new ImmutableInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public ImmutableInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Only all-zero inputs reuse ZERO; the public constructor can still make separate zero
     * objects, so compare with equals, not ==.
     */
    public static ImmutableInsets of(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0
                ? ZERO
                : new ImmutableInsets(left, top, right, bottom);
    }

    public static ImmutableInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Takes the larger value per edge: (10,0,5,0) and (2,8,5,0) give (10,8,5,0).
     */
    public static ImmutableInsets union(ImmutableInsets i, ImmutableInsets i1) {
        return of(
                Math.max(i.left, i1.left),
                Math.max(i.top, i1.top),
                Math.max(i.right, i1.right),
                Math.max(i.bottom, i1.bottom)
        );
    }

    public Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && getClass() == other.getClass()) {
            ImmutableInsets that = (ImmutableInsets) other;
            // All four edges must match; the order of these checks does not change the result.
            if (this.bottom != that.bottom) return false;
            else if (this.left != that.left) return false;
            else if (this.right != that.right) return false;
            else {
                return this.top == that.top;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal values always hash equally.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        return 31 * result + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
