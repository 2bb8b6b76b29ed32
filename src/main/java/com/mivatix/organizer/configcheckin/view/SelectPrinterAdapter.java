/*
 * Binds the printers list shared with SelectPrinterActivity to one-line rows, and sets on each
 * bound row a SwitchClickListener that holds this adapter and that row's printer.
 */
package com.mivatix.organizer.configcheckin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SwitchClickListener;

import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import java.util.List;

/**
 * One row per discovered printer (its name, or its address when it has none); a tap selects it.
 */
public final class SelectPrinterAdapter extends RecyclerView.Adapter<SelectPrinterAdapter.PrinterViewHolder> {

    public final SelectPrinterActivity activity;
    public final List<PrinterModel> printers;

    public SelectPrinterAdapter(SelectPrinterActivity activity, List<PrinterModel> printers) {
        this.activity = activity;
        // Keeps the caller's list rather than a copy, so it sees the activity's additions and
        // clears.
        this.printers = printers;
    }

    @Override
    public final PrinterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PrinterViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(PrinterViewHolder holder, int position) {
        PrinterModel printer = printers.get(position);
        String name = printer.getName();
        // A null or empty name falls back to the identifier; for example, a printer whose name is
        // empty shows its identifier instead.
        holder.name.setText(name == null || name.isEmpty() ? printer.getIdentifier() : name);
        // The listener is replaced on every bind, so a recycled row acts on the printer it shows
        // now.
        holder.itemView.setOnClickListener(new SwitchClickListener(3, this, printer));
    }

    @Override
    public final int getItemCount() {
        return printers.size();
    }

    public static final class PrinterViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public PrinterViewHolder(View itemView) {
            super(itemView);
            // text1 is the single text view in the platform layout simple_list_item_1.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
