/*
 * Runs one of several unrelated click actions chosen by methodId, casting the three untyped params
 * to the types that case expects, so a methodId that does not match its params fails with
 * ClassCastException. Case 1 rebuilds a discount list item with its enabled flag flipped and
 * refreshes that row. Case 2 flips a filter's selection in the view model and posts the new count
 * and item as UI commands. Case 0 and any other value pass the params and the clicked view to
 * HiddenMembers.callHidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.google.android.material.timepicker.MaterialTimePicker
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel
import com.mivatix.organizer.discountcode.discounts.view.adapter.DiscountListAdapter
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.mivatix.organizer.undocheckins.filters.view.ShowFiltersListener
import com.mivatix.organizer.undocheckins.filters.view.adapter.UndoCheckInsFiltersAdapter
import com.mivatix.organizer.undocheckins.filters.view.model.UndoCheckInsFiltersUiCommand

import io.intercom.android.sdk.blocks.VideoFile
import io.intercom.android.sdk.survey.ui.models.Answer

class MultiClickListener(
    val param1: Any,
    val param2: Any,
    val param3: Any,
    val methodId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (methodId) {
            0 -> HiddenMembers.callHidden(HiddenMembers.forName("io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt"), "showTimePicker\$lambda-8", null, param1 as MaterialTimePicker, param2 as Answer, param3 as Function1<Answer, Unit>, view)
            1 -> {
                val holder = param1 as DiscountListAdapter.DiscountViewHolder
                val model = param2 as DiscountModel
                val wrapper = param3 as DiscountWrapperModel
                val adapter = holder.outerAdapter
                // Toggle the discount's selection and replace its list item
                val builder = DiscountWrapperModel.builder()
                builder.setQuantity(wrapper.quantity)
                builder.setSelected(wrapper.isSelected)
                builder.setDiscount(DiscountModel.copyWith(model, !model.isEnabled))
                // Quantity and selection are copied as they were, so only the discount changes,
                // and the new wrapper replaces the old one at the holder's current position.
                adapter.items[holder.adapterPosition] = builder.build()
                adapter.notifyItemChanged(holder.adapterPosition)
            }
            2 -> {
                val holder = param1 as UndoCheckInsFiltersAdapter.UndoCheckInsFiltersViewHolder
                val listener = param2 as ShowFiltersListener
                val filters = param3 as List<UndoCheckInsFilterModel>
                view.isClickable = false
                val position = holder.adapterPosition
                val model = filters[position]
                val viewModel = listener.activity.viewModel
                val wasChecked = model.isSelected
                // position indexes the adapter's list, while the view model's own list is searched
                // by equality; if the model is missing there, indexOf gives -1 and the write below
                // throws.
                val index = viewModel.filters.indexOf(model)
                val updated = UndoCheckInsFilterModel.withSelected(model, !wasChecked)
                (viewModel.filters as MutableList)[index] = updated
                val command = viewModel.uiCommand
                // Example: with 2 selected, checking an unselected filter makes 3, and unchecking
                // a selected one makes 1.
                viewModel.selectedCount = if (!wasChecked) viewModel.selectedCount + 1 else viewModel.selectedCount - 1
                // The count is posted before the item update, so both commands reach the screen
                // in this order.
                command.trySend(UndoCheckInsFiltersUiCommand.ShowCount(viewModel.selectedCount, viewModel.filters.size))
                command.trySend(UndoCheckInsFiltersUiCommand.UpdateItem(updated, position))
            }
            else -> HiddenMembers.callHidden(VideoFile::class.java, "lambda\$addVideoFile\$0", null, param1 as ImageView, param2 as WebView, param3 as String, view)
        }
    }
}
