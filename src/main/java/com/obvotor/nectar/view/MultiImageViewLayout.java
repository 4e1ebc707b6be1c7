/*
 * Lays out a post's images as rows in a vertical LinearLayout. One image fills the width, two sit
 * side by side with a spacer, and three or more are split into rows of three. Sizes depend on the
 * static MAX_WIDTH, shared by every instance. Until some instance has been measured, setList only
 * stores the urls and initView adds an empty placeholder. The first onMeasure with a usable width
 * stores that width and calls setList again, which computes tile sizes and layout params and
 * rebuilds the children.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态圈动态图片布局
 */
public class MultiImageViewLayout  extends LinearLayout{
    /**
     * Because this is static, the first measured instance fixes the width for all later instances,
     * which then build at once inside setList.
     */
    public static int MAX_WIDTH = 0;//NineGridlayout最大的宽度
    private List<String> imagesList;
    /**
     * Pool for the multi-row case; a view is reused only while it has no parent.
     */
    private List<ImageView> mImageViews = new ArrayList<>();//动态布局图片
    private int pxOneMaxWandH;//单张图最大允许宽高
    private int pxMoreWandH = 0;//多张图的宽高
    private int radius = DensityUtils.dp2px(3);
    private int pxImagePadding = DensityUtils.dp2px(9);//图片间的间距
    private ImageView mImageViewcache;
    private LayoutParams morePara, moreParaColumnFirst, onePicPara, rowPara, twePicPara;
    private int MAX_PER_ROW_COUNT = 3;//显示个数，每行3个
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageViewLayout(Context context) {
        super(context);
        mContext = context;
    }

    public MultiImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 初始化，在获取了每个ImageView最大尺寸后调用
     * 容错初始化
     */
    public void setList(List<String> lists) throws IllegalArgumentException {
        // A null list is rejected; an empty list is accepted and shows no images.
        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        } else {
            imagesList = lists;
            if (0 < MAX_WIDTH) {
                // Three tiles and two gaps fill the width: with MAX_WIDTH 1000 and a 30 px
                // padding, each tile is (1000 - 60) / 3 = 313 px.
                pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;
                pxOneMaxWandH = MAX_WIDTH * 2 / 3;
                initImageLayoutParams();
            }
        }
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only while no width is known; once MAX_WIDTH is set, no instance measures it again,
        // even if its own width differs.
        if( 0 == MAX_WIDTH) {
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (imagesList != null && imagesList.size() > 0) {
                    // Rebuilds the children now that sizes can be computed, before the superclass
                    // measures them.
                    setList(imagesList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        // Returns the spec size for EXACTLY and AT_MOST; UNSPECIFIED gives 0, which onMeasure
        // treats as no width yet.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = 0;
            if (specMode == MeasureSpec.AT_MOST) {
                result = specSize;
            }
        }
        return result;
    }

    /**
     * 初始化一些属性
     */
    private void initImageLayoutParams() {
        onePicPara = new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.getScreenWidth(mContext.getApplicationContext())/2);
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);
        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Two-image tiles are sized from the screen width, not from MAX_WIDTH. With a 1080 px
        // screen and a 9 px radius, the width is (1080 - 117) / 2 = 481 and the height is (1080 -
        // 99) / 2 = 490.
        twePicPara = new LayoutParams((DensityUtils.getScreenWidth(mContext.getApplicationContext()) - radius * 13) / 2
                , (DensityUtils.getScreenWidth(mContext.getApplicationContext()) - radius * 11) / 2);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        this.setOrientation(VERTICAL);
        RemoveAllChild(this);
        if (MAX_WIDTH == 0) {
            // The empty child keeps the layout measurable, so onMeasure can run and trigger the
            // real build.
            addView(new View(getContext()));
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(getImageViewFromCache(0, 1));
        } else if (imagesList.size() == 2) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(rowPara);
            linearLayout.addView(getImageViewFromCache(0, 2));
            View marginView = new View(mContext);
            marginView.setLayoutParams(new ViewGroup.LayoutParams(pxImagePadding
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(marginView);
            linearLayout.addView(getImageViewFromCache(1, 2));
            addView(linearLayout);
        } else {
            int allCount = imagesList.size();
            if (imagesList.size() == 4) {
                MAX_PER_ROW_COUNT = 3;
            } else {
                MAX_PER_ROW_COUNT = 3;
            }
            // Ceiling division: 7 images give 7 / 3 + 1 = 3 rows.
            int rows = allCount / MAX_PER_ROW_COUNT + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);
            for (int row = 0; row < rows; row++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);
                if (row != 0)
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                // Only the last row can be short: for 7 images, rows 0 and 1 get 3 columns and row
                // 2 gets 7 % 3 = 1.
                int columns = (allCount % MAX_PER_ROW_COUNT == 0 ? MAX_PER_ROW_COUNT
                        : allCount % MAX_PER_ROW_COUNT);
                // Turns a column into an image index, so row 2, column 0 shows image 6.
                int rowOffset = row * MAX_PER_ROW_COUNT;
                if (row != rows - 1) {
                    columns = MAX_PER_ROW_COUNT;
                }
                addView(rowLayout);
                for (int column = 0; column < columns; column++) {
                    rowLayout.addView(getImageViewFromCache(column + rowOffset, 3));
                }
            }
        }
    }

    /**
     * Grandchildren are detached first, so pooled image views inside row layouts report a null
     * parent and getImageViewFromCache can reuse them.
     */
    private void RemoveAllChild(ViewGroup viewgroup) {
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            if (this.getChildAt(i) instanceof ViewGroup)
                ((ViewGroup) getChildAt(i)).removeAllViews();
        }
        this.removeAllViews();
    }

    /**
     * state 1 uses the single cached view and state 2 creates a fresh view on each call. Any other
     * value takes a detached view from the pool or adds a new one to it.
     */
    private ImageView getImageViewFromCache(int posotion, int state) {
        ImageView imageView = null;
        if(state == 1) {
            if (mImageViewcache == null) {
                mImageViewcache = new ImageView(getContext());
            }

            mImageViewcache.setAdjustViewBounds(true);
            mImageViewcache.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViewcache.setLayoutParams(onePicPara);
            mImageViewcache.setImageResource(R.mipmap.ic_obvotor_placeholder);
            imageView = mImageViewcache;
        } else {
            if (state == 2) {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(twePicPara);
                imageView.setImageResource(R.mipmap.ic_obvotor_placeholder);
            } else {
                for (int i = 0; i < mImageViews.size(); i++) {
                    if (mImageViews.get(i).getParent() == null) {
                        imageView = mImageViews.get(i);
                        break;
                    }
                }
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A new tile in the first column (index divisible by 3) has no left margin;
                    // the others get pxImagePadding on their left.
                    imageView.setLayoutParams(posotion % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
                    imageView.setImageResource(R.mipmap.ic_obvotor_placeholder);
                    mImageViews.add(imageView);
                }
            }
        }
        final ImageView iv = imageView;
        final String url = imagesList.get(posotion);
        iv.setId(url.hashCode());
        final int finalResId = radius;
        // The loader receives the url stored by the previous load; only afterwards is the tag
        // replaced with the new url.
        ImageLoader.getInstance().displayRoundedConner(mContext, url, iv, finalResId, iv.getTag(R.id.FriendLife_Position));
        iv.setTag(R.id.FriendLife_Position, url);
        return imageView;
    }

    //-----click-----
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, float x, float y);
        public void onItemLongClick(View view, int position, float x, float y);
    }
}
