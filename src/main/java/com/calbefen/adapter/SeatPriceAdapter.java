/*
 * Shows a list of ticket price options in a RecyclerView and keeps one tapped option as the
 * selected one. onBindViewHolder draws each row from a YPShowsPrice. It picks a tag image from the
 * item's stock and discount state and the adapter-wide isStockOut flag, highlights the selected
 * row, sets the price text and tints a colour swatch through drawableToBitmap. The static
 * onPriceItemClick takes the same adapter, position and item that each row's click listener is
 * built with. It first notifies the registered OnItemClickListener, then updates selectPosition
 * and mIsSelected and rebinds every row, which reads that state back.
 */
package com.calbefen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbefen.R;
import com.calbefen.chooseseat.SeatPriceUtil;
import com.calbefen.model.show.YPShowsPrice;
import com.drarevel.android.common.view.recyclerview.adapter.ItemViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SeatPriceAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Patch hook checked at the top of every method: when PatchProxy.isSupport reports a patch,
     * the call goes through PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private List<YPShowsPrice> dataList;
    private boolean isAreaInto;
    /**
     * Only used for rows whose item is not stockable, where it chooses between two tag images.
     */
    public boolean isStockOut;
    /**
     * Set to -1 by both constructors, which matches no adapter position, so no row starts
     * highlighted; it is public, so callers can read or reset it.
     */
    public int selectPosition;
    /**
     * A row is drawn as selected only when its position equals selectPosition and this is true, so
     * a second tap on the same row can clear the highlight while selectPosition keeps its value.
     */
    private boolean mIsSelected;

    public interface OnItemClickListener {
        void onClick(int position, YPShowsPrice item);
    }

    private OnItemClickListener mListener;

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes to it appear after
     * the next notify call.
     */
    public SeatPriceAdapter(Context mContext, boolean isStockOut, List<YPShowsPrice> dataList) {
        if (PatchProxy.isSupport(new Object[]{mContext, new Byte(isStockOut ? (byte) 1 : (byte) 0), dataList}, this, changeQuickRedirect, false, "1842a5af3e994803b6e20e3f3216d5eb", 6917529027641081856L, new Class[]{Context.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext, new Byte(isStockOut ? (byte) 1 : (byte) 0), dataList}, this, changeQuickRedirect, false, "1842a5af3e994803b6e20e3f3216d5eb", new Class[]{Context.class, Boolean.TYPE, List.class}, Void.TYPE);
            return;
        }
        this.selectPosition = -1;
        this.mContext = mContext;
        this.dataList = dataList;
        this.isStockOut = isStockOut;
    }

    public SeatPriceAdapter(Context mContext, boolean isStockOut, List<YPShowsPrice> dataList, boolean isAreaInto) {
        if (PatchProxy.isSupport(new Object[]{mContext, new Byte(isStockOut ? (byte) 1 : (byte) 0), dataList, new Byte(isAreaInto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b07d728b09ac196a68819c74f738a043", 6917529027641081856L, new Class[]{Context.class, Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mContext, new Byte(isStockOut ? (byte) 1 : (byte) 0), dataList, new Byte(isAreaInto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b07d728b09ac196a68819c74f738a043", new Class[]{Context.class, Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.selectPosition = -1;
        this.mContext = mContext;
        this.dataList = dataList;
        this.isStockOut = isStockOut;
        this.isAreaInto = isAreaInto;
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27f8bef8821d824e9ccfc7807f909b07", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27f8bef8821d824e9ccfc7807f909b07", new Class[0], Integer.TYPE)).intValue() : dataList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied against the RecyclerView.
        return PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "d9f231b023b172bcf5d67306a827f49e", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class) ? (ItemViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "d9f231b023b172bcf5d67306a827f49e", new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class) : new ItemViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.adapter_area_price, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "25d10abb48f971a9b862075a8d4b9d78", 4611686018427387904L, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "25d10abb48f971a9b862075a8d4b9d78", new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        YPShowsPrice item = this.dataList.get(position);
        // The static flags isSetDisTag and isDisTag are read right after getPriceDisTag is called
        // with this item, before any other row's call, so they are taken for this item.
        SeatPriceUtil.getPriceDisTag(item);
        boolean isSetDisTag = SeatPriceUtil.isSetDisTag;
        boolean isDisTag = SeatPriceUtil.isDisTag;
        // The click listener is built again on every bind with this row's current position and
        // item.
        holder.itemView.setOnClickListener(PriceItemClickListener.lambdaFactory$(this, position, item));
        if (item.stockable) {
            // For stockable rows isSetDisTag wins over isDisTag; 0 is the value of View.VISIBLE
            // and 8 of View.GONE, so with neither flag set the tag is hidden.
            if (isSetDisTag) {
                holder.<ImageView>findView(R.id.item_iv_lack).setImageResource(R.drawable.price_tag_3);
                holder.setVisibility(R.id.item_iv_lack, 0);
            } else if (isDisTag) {
                holder.<ImageView>findView(R.id.item_iv_lack).setImageResource(R.drawable.price_tag_6);
                holder.setVisibility(R.id.item_iv_lack, 0);
            } else {
                holder.setVisibility(R.id.item_iv_lack, 8);
            }

            // Example: tap row 2 and it is highlighted; tap row 2 again and it goes plain; tap row
            // 5 and row 5 is highlighted while row 2 stays plain.
            if (selectPosition == position && mIsSelected) {
                holder.<ImageView>findView(R.id.img_view).setImageResource(R.drawable.bg_seat_choose_price_select);
                holder.setTextColor(R.id.item_tv_price, Color.parseColor("#F03D37"));
            } else {
                holder.<ImageView>findView(R.id.img_view).setImageResource(R.drawable.bg_seat_choose_price);
                holder.setTextColor(R.id.item_tv_price, Color.parseColor("#333333"));
            }


        } else {
            // Rows that are not stockable always get the sold-out background and the default text
            // colour, whatever the selection state, and their tag is always shown.
            holder.<ImageView>findView(R.id.img_view).setImageResource(R.drawable.bg_seat_choose_price_sellout);
            holder.setTextColor(R.id.item_tv_price, Color.parseColor("#333333"));
            // Four cases: discount list present with isStockOut gives price_tag_4, discount list
            // only gives price_tag_5, isStockOut only gives price_tag_1, neither gives
            // price_tag_2.
            if (item.getSetDiscountInfoList() != null && !item.getSetDiscountInfoList().isEmpty()) {
                if (isStockOut) {
                    holder.<ImageView>findView(R.id.item_iv_lack).setImageResource(R.drawable.price_tag_4);
                    holder.setVisibility(R.id.item_iv_lack, 0);
                } else {
                    holder.<ImageView>findView(R.id.item_iv_lack).setImageResource(R.drawable.price_tag_5);
                    holder.setVisibility(R.id.item_iv_lack, 0);
                }
            } else if (isStockOut) {
                holder.<ImageView>findView(R.id.item_iv_lack).setImageResource(R.drawable.price_tag_1);
                holder.setVisibility(R.id.item_iv_lack, 0);
            } else {
                holder.<ImageView>findView(R.id.item_iv_lack).setImageResource(R.drawable.price_tag_2);
                holder.setVisibility(R.id.item_iv_lack, 0);
            }
        }
        // ticketPrice must be non-null here; the yuan sign is appended to its toString form.
        holder.setText(R.id.item_tv_price, item.ticketPrice.toString() + "元");
        // With an empty rgb the swatch view's drawable is left as it is.
        if (!TextUtils.isEmpty(item.rgb)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so rgb
            // must be in a form such as #RRGGBB.
            int colorValue = Color.parseColor(item.rgb);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.yp_icon_show_seat_unselected_bg);
            // The cast requires the resource to be a BitmapDrawable; the tinted result is a new
            // bitmap, so the resource's own bitmap is not changed.
            Bitmap bitmap = drawableToBitmap((BitmapDrawable) drawable, colorValue);
            Drawable newDrawable = new BitmapDrawable(bitmap);
            holder.setDrawable(R.id.item_price_color, newDrawable);
        }
    }

    /**
     * The listener runs before the selection is updated, so inside onClick the public
     * selectPosition still holds the previously tapped position.
     */
    public static void onPriceItemClick(SeatPriceAdapter seatPriceAdapter, int position, YPShowsPrice item, View view) {
        if (PatchProxy.isSupport(new Object[]{seatPriceAdapter, new Integer(position), item, view}, null, changeQuickRedirect, true, "0b142f1e67f005ac0c22b54526ab4c4e", 4611686018427387904L, new Class[]{SeatPriceAdapter.class, Integer.TYPE, YPShowsPrice.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPriceAdapter, new Integer(position), item, view}, null, changeQuickRedirect, true, "0b142f1e67f005ac0c22b54526ab4c4e", new Class[]{SeatPriceAdapter.class, Integer.TYPE, YPShowsPrice.class, View.class}, Void.TYPE);
            return;
        }
        if (seatPriceAdapter.mListener != null) {
            seatPriceAdapter.mListener.onClick(position, item);
        }
        if (seatPriceAdapter.selectPosition == position) {
            //"是否选中"取反
            seatPriceAdapter.mIsSelected = !seatPriceAdapter.mIsSelected;
        } else {
            seatPriceAdapter.mIsSelected = true;
        }
        seatPriceAdapter.selectPosition = position;
        // Every row is rebound because both the newly tapped row and the previously highlighted
        // one may change appearance.
        seatPriceAdapter.notifyDataSetChanged();
    }

    /**
     * Pixels are read row by row, so index k = i * width + j gives the row-major order that
     * createBitmap expects with a stride equal to width.
     */
    public static Bitmap drawableToBitmap(BitmapDrawable drawable, int color) {
        if (PatchProxy.isSupport(new Object[]{drawable, new Integer(color)}, null, changeQuickRedirect, true, "5159ea4f560e8ad6d797a101e21f5adc", 4611686018427387904L, new Class[]{BitmapDrawable.class, Integer.TYPE}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable, new Integer(color)}, null, changeQuickRedirect, true, "5159ea4f560e8ad6d797a101e21f5adc", new Class[]{BitmapDrawable.class, Integer.TYPE}, Bitmap.class);
        }
        // 非透明像素保留原 alpha，RGB 替换为指定颜色
        Bitmap originalBitmap = drawable.getBitmap();
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] pixels = new int[width * height];
        int k = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pixel = originalBitmap.getPixel(j, i);
                // Only a pixel whose whole ARGB value is 0 stays unchanged; any other pixel is
                // recoloured, even one with alpha 0 and non-zero colour bits.
                if (pixel != 0) {
                    pixel &= 0xFF000000;
                    // The alpha of color is dropped; for example, pixel 0x80123456 with color
                    // 0xFFFF0000 becomes 0x80FF0000.
                    pixel |= 0x00FFFFFF & color;
                }
                pixels[k++] = pixel;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Replaces any earlier listener; with null, taps only change the selection, because
     * onPriceItemClick checks for it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
