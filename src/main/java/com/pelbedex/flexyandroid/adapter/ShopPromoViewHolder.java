/*
 * Fills one promotional row of a recycler list from a BaseItem: its label, a preview image or a
 * placeholder, an optional detail line, and prices. When the item has an internet price, the
 * regular price appears struck through beside a discount, and the internet price is shown as
 * final. Otherwise only the regular price appears, as the final price. The view fields carry
 * ButterKnife annotations tied to the ids of the row layout that getLayoutId returns.
 */
package com.pelbedex.flexyandroid.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.Product;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.StringKit;

public class ShopPromoViewHolder extends GenericRecyclerViewHolder<BaseItem, GenericRecyclerViewHolder> {
    private static final String LOGTAG = "ShopPromoViewHolder";

    @BindView(R.id.promo_image_view)
    ImageView imageView;

    @BindView(R.id.promo_discount)
    TextView discountTextView;

    @BindView(R.id.promo_description)
    TextView labelTextView;

    @BindView(R.id.promo_original_price)
    TextView originalPriceTextView;

    @BindView(R.id.promo_final_price)
    TextView finalPriceTextView;

    @BindView(R.id.promo_service_duration)
    TextView serviceDurationTextView;

    ShopPromoViewHolder(View view, GenericRecyclerViewAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public void bind(GlobalVariables gvars, BaseItem item) {
        LogMe.d(LOGTAG, "Base item : " + item);
        labelTextView.setText(item.label);
        Object url = gvars.getImageUrlPreview(item);

        //+ put a placeholder image if we don't have any image
        ImageKit.showImage(url != null ? url : MyApp.getResourceDrawable(R.drawable.icon_placeholder),
                adapter.getCurrentActivity(), imageView);

        // Visibility is set on every bind, so a reused row cannot keep the discount views of an
        // earlier item; both views are hidden when there is no internet price.
        originalPriceTextView.setVisibility(item.hasInternetPrice ? View.VISIBLE : View.GONE);
        discountTextView.setVisibility(item.hasInternetPrice ? View.VISIBLE : View.GONE);

        String strDetail = item.getStrDetail(gvars);
        serviceDurationTextView.setText(strDetail);
        // Products set a detail colour; other items take the label's, the row's default.
        if (item instanceof Product) {
            serviceDurationTextView.setTextColor(((Product) item).getColor());
        } else {
            serviceDurationTextView.setTextColor(labelTextView.getTextColors());
        }
        // The detail line is hidden when its text is null or empty, so such items leave no blank
        // gap.
        serviceDurationTextView.setVisibility(TextUtils.isEmpty(strDetail) ? View.GONE : View.VISIBLE);

        if (item.hasInternetPrice) {
            originalPriceTextView.setText(StringKit.getStrPrice(item.price, gvars));
            // OR-ing adds strike-through while keeping the view's other paint flags.
            originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountTextView.setText(item.getStrDiscount());
            // With price 100 and internetPrice 80, 100 shows struck through and 80 as the final
            // price.
            finalPriceTextView.setText(StringKit.getStrPrice(item.internetPrice, gvars));
        } else {
            finalPriceTextView.setText(StringKit.getStrPrice(item.price, gvars));
        }

    }

    /**
     * Row layout holding the view ids bound above.
     */
    public static int getLayoutId() {
        return R.layout.promo_recycleview_row;
    }
}
