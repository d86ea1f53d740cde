/*
 * Lists product variants with one row layout, each row bound to a VariantViewHolder. Binding sets
 * the checkbox from the variant's availability, fills the size label from its weight, and fills
 * the quantity, price and vsc fields from its size, material and dimensions, writing empty text
 * where a value is missing. A null list gives zero rows.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.modal.VariantModal;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

public class VariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<VariantModal> variants;
    private Context context;

    public VariantAdapter(ArrayList<VariantModal> variants, Context context) {
        this.variants = variants;
        this.context = context;
    }

    // view type of the row
    @Override
    public int getItemViewType(int position) {
        return VariantViewType.VARIANT_TYPE;
    }

    // creates the holder for a variant row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.size_variation_row_layout, parent, false);
        holder = new VariantViewHolder(view, this.context);

        return holder;
    }

    // binds the variant values to the holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != variants.size()) {
            VariantModal modal = variants.get(position);
            if (modal != null) {
                // setChecked calls the holder's listener only when the state changes, so
                // applySelection is also called directly, which restyles and notifies even when a
                // reused row was already checked. Unchecking restyles only if the box was checked
                // before.
                if (modal.isAvailable()) {
                    ((VariantViewHolder) holder).sizeCheckBox.setChecked(true);
                    ((VariantViewHolder) holder).applySelection(true);
                } else
                    ((VariantViewHolder) holder).sizeCheckBox.setChecked(false);

                // A null weight shows as "Default".
                if (modal.getWeight() != null)
                    ((VariantViewHolder) holder).sizeText.setText(modal.getWeight());
                else
                    ((VariantViewHolder) holder).sizeText.setText("Default");

                // Appending "" turns the size into text; each setText on these fields also runs
                // the text watchers the holder attached to them.
                if (modal.getSize() != null)
                    ((VariantViewHolder) holder).quantityEdit.setText(modal.getSize() + "");
                else ((VariantViewHolder) holder).quantityEdit.setText("");
                // Values that isValidString rejects show as empty text, here and for dimensions
                // below.
                if (AppUtils.isValidString(modal.getMaterial()))
                    ((VariantViewHolder) holder).priceEdit.setText(modal.getMaterial());
                else ((VariantViewHolder) holder).priceEdit.setText("");
                if (AppUtils.isValidString(modal.getDimensions()))
                    ((VariantViewHolder) holder).vscEdit.setText(modal.getDimensions());
                else ((VariantViewHolder) holder).vscEdit.setText("");
            }
        }
    }

    // number of rows
    @Override
    public int getItemCount() {
        if (this.variants == null)
            return 0;
        else
            return variants.size();
    }

}
