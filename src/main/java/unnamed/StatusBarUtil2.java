/*
 * Colors an activity's status bar with a given color, darkened by an alpha amount. On 5.0 and
 * above it sets the window's own status bar color. On 4.4 it makes the bar translucent, adds a
 * colored view of the same height, and fits the content below it. Below 4.4 nothing changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtil2 {
     // 默认状态栏透明度
     private static final int DEFAULT_ALPHA = 15;

     //  创建状态栏view
     private static View createStatusBarView(Activity activity, int color, int statusBarAlpha) {
         //绘制一个和状态栏一样高的的矩形
         View statusBarView = new View(activity);
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                 ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
         statusBarView.setLayoutParams(layoutParams);
         // 设置按透明度加深后的颜色
         statusBarView.setBackgroundColor(darkenColor(color, statusBarAlpha));
         return statusBarView;
     }

     //  获取系统状态栏的高度
     public static int getStatusBarHeight(Context context) {
         int statusBarHeight;
         // If the platform has no status_bar_height dimen, getIdentifier returns 0 and the next
         // call throws Resources.NotFoundException.
         int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
         statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
         return statusBarHeight;
     }

    //  默认透明度
     public static void setColor(Activity activity, int color) {
         setColorWithAlpha(activity, color, DEFAULT_ALPHA);
     }

     public static void setColorWithAlpha(Activity activity, int color, int statusBarAlpha) {
         if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             // 如果是 Android 5.0+，直接设置按透明度加深后的状态栏颜色
             activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             // setStatusBarColor only takes effect with the draws-system-bar-backgrounds flag set
             // and the translucent-status flag cleared, so both calls come first.
             activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
             activity.getWindow().setStatusBarColor(darkenColor(color, statusBarAlpha));

         } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             // 如果是小于 Android 5.0，则先设置透明状态栏，然后添加一个和状态栏高度一样的view,
             //并且给该view绘制上颜色。仅适用于 小于 Android5.0+
             activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
             ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
             View statusBarView = createStatusBarView(activity, color, statusBarAlpha);
             // Each call on this path adds another view, and earlier ones remain in the decor
             // view.
             decorView.addView(statusBarView);
             adjustContentPadding(activity);
         }
     }


    public static void setColorOpaque(Activity activity, int color) {
        // With alpha 0 the factor is 1, so every channel keeps its value and only the alpha byte
        // is forced to 0xff.
        setColorWithAlpha(activity, color, 0);
    }

    private static void adjustContentPadding(Activity activity) {
         // Takes the first child of the content frame, which is the layout given to
         // setContentView, so this must run after setContentView.
         ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
         contentView.setFitsSystemWindows(true);
         contentView.setClipToPadding(true);
     }

     private static int darkenColor(int color, int statusBarAlpha) {
         // Scales each 8-bit channel by 1 - alpha/255 and rounds by adding 0.5 before truncating.
         // For example, white with alpha 15 gives 240 per channel, which is 0xFFF0F0F0, and alpha
         // 255 gives black.
         float alpha = 1 - statusBarAlpha / 255f;
         int r = (int) ((color & 0xff) * alpha + 0.5);
         int g = (int) (((color >> 8) & 0xff) * alpha + 0.5);
         int b = (int) (((color >> 16) & 0xff) * alpha + 0.5);
         // Each channel goes back to the byte it came from, and the input's alpha byte is replaced
         // with 0xff, so the result is always opaque.
         return 0xff000000 | r | (g << 8) | (b << 16);
     }

 }
