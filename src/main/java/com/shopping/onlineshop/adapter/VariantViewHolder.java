/*
 * Drives one editable variant row: a checkbox, a size label, and quantity, price and vsc text
 * fields, each with an underline view. Checking the box, clicking the row or focusing a field all
 * select the row; applySelection reports the selection to the hosting context as a
 * CheckedChangeListener and recolors the text and underlines. Focus changes then recolor only the
 * underline of the field involved, and three text watchers, each given this holder, follow edits.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.CheckedChangeListener;
import com.shopping.onlineshop.callback.StringIntIntListener;

public class VariantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    CheckBox sizeCheckBox;
    EditText priceEdit;
    EditText vscEdit;
    EditText quantityEdit;
    TextView sizeText;
    StringIntIntListener sizeListener;
    private View quantityUnderline;
    private View priceUnderline;
    private Context context;
    private View vscUnderline;
    private CheckedChangeListener variantListener;

    public VariantViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The context must implement both CheckedChangeListener and StringIntIntListener;
        // otherwise these casts throw ClassCastException while the holder is being built.
        this.variantListener = (CheckedChangeListener) context;
        this.sizeListener = (StringIntIntListener) context;
        itemView.setOnClickListener(this);
        sizeCheckBox = (CheckBox) itemView.findViewById(R.id.size_cb);
        quantityEdit = (EditText) itemView.findViewById(R.id.product_qty_et);
        quantityEdit.setOnFocusChangeListener(this);
        quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));
        priceEdit = (EditText) itemView.findViewById(R.id.product_price_et);
        vscEdit = (EditText) itemView.findViewById(R.id.product_vsc_et);
        priceEdit.setOnFocusChangeListener(this);
        vscEdit.setOnFocusChangeListener(this);
        vscEdit.addTextChangedListener(new VscTextWatcher(this));
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        sizeText = (TextView) itemView.findViewById(R.id.size_txt);
        quantityUnderline = itemView.findViewById(R.id.view_below_product_qty_et);
        priceUnderline = itemView.findViewById(R.id.view_below_product_price_et);
        vscUnderline = itemView.findViewById(R.id.view_below_vsc_et);
        sizeCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user taps and for the setChecked calls in the bind, focus and click code, but
        // only when the state actually changes.
        applySelection(isChecked);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Checking comes first: if the box was unchecked this runs applySelection, which
            // paints every underline black, and the green line below is drawn over it. Reversing
            // the order would lose the focus color.
            sizeCheckBox.setChecked(true);
            if (v.getId() == R.id.product_qty_et) {
                quantityUnderline.setBackgroundColor(context.getResources().getColor(R.color.final_green_1));
            } else if (v.getId() == R.id.product_price_et) {
                priceUnderline.setBackgroundColor(context.getResources().getColor(R.color.final_green_1));
            } else if (v.getId() == R.id.product_vsc_et) {
                vscUnderline.setBackgroundColor(context.getResources().getColor(R.color.final_green_1));
            }
        } else {
            // Losing focus paints the field's underline black whatever the checkbox state.
            if (v.getId() == R.id.product_qty_et) {
                quantityUnderline.setBackgroundColor(context.getResources().getColor(R.color.black));
            } else if (v.getId() == R.id.product_price_et) {
                priceUnderline.setBackgroundColor(context.getResources().getColor(R.color.black));
            } else if (v.getId() == R.id.product_vsc_et) {
                vscUnderline.setBackgroundColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onClick(View v) {
        sizeCheckBox.setChecked(true);
        // If the box was already checked, setChecked fires no callback, so this call makes sure
        // the selection is reported; if it was unchecked, applySelection runs twice.
        applySelection(true);
    }


    public void applySelection(boolean isSelected) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data has
        // changed and layout has not yet run, so the listener may receive -1.
        if (variantListener != null)
            variantListener.onCheckChanged(getAdapterPosition(), isSelected);
        if (context.getResources() != null) {
            // Selected rows get black text and black underlines; unselected rows get final_gray_1
            // text and backgroung_color underlines.
            int textTextColor = isSelected ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.final_gray_1);
            int textUnderlineColor = isSelected ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.backgroung_color);
            priceEdit.setTextColor(textTextColor);
            vscEdit.setTextColor(textTextColor);
            quantityEdit.setTextColor(textTextColor);
            sizeText.setTextColor(textTextColor);
            quantityUnderline.setBackgroundColor(textUnderlineColor);
            priceUnderline.setBackgroundColor(textUnderlineColor);
            vscUnderline.setBackgroundColor(textUnderlineColor);
        }
    }
}
