// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A red count badge drawn over a target view, in the overlay of the target's parent. A count of 0
 * or less shows nothing; without exact mode counts above 99 show as "99+". A new badge bound to
 * the same target replaces the old one.
 */
public class QBadgeView extends View {

    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private boolean mExactMode;
    private int mGravity = Gravity.END | Gravity.TOP;
    private int mNumber;

    public QBadgeView(Context context) {
        super(context);
        mBackground.setColor(0xFFE84E40);
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public QBadgeView bindTarget(View target) {
        QBadgeView old = BOUND.put(target, this);
        mTarget = target;
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            if (old != null && old != this) {
                parent.getOverlay().remove(old);
            }
            parent.getOverlay().add(this);
        }
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                place();
            }
        });
        place();
        return this;
    }

    public QBadgeView setExactMode(boolean exactMode) {
        mExactMode = exactMode;
        place();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mGravity = gravity;
        place();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        mNumber = number;
        place();
        return this;
    }

    private String text() {
        // A negative number shows nothing in this stub, unlike the library, which draws a small
        // dot for it. Only 0 hides the badge there.
        if (mNumber <= 0) {
            return "";
        }
        return !mExactMode && mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    /** Sizes the badge to its text and puts it at the gravity within the target's bounds. */
    private void place() {
        if (mTarget == null) {
            return;
        }
        String text = text();
        int h = text.isEmpty() ? 0 : (int) (mText.getTextSize() * 1.6f);
        int w = text.isEmpty() ? 0 : Math.max(h, (int) (mText.measureText(text) + h * 0.6f));
        Rect container = new Rect(mTarget.getLeft(), mTarget.getTop(), mTarget.getRight(), mTarget.getBottom());
        Rect out = new Rect();
        Gravity.apply(mGravity, w, h, container, out, mTarget.getLayoutDirection());
        layout(out.left, out.top, out.right, out.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = text();
        if (text.isEmpty()) {
            return;
        }
        float h = getHeight();
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, mBackground);
        float baseline = h / 2 - (mText.descent() + mText.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, mText);
    }
}
