/*
 * Holds helpers for creating a discount code: a parser that strips percent and currency formatting
 * from a typed amount, a logger, and a model slot that setModelOnce fills only while it is still
 * empty. The static block runs once when the class loads and keeps no fields.
 */
package com.mivatix.organizer.discountcode.create.business;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.text.NumberFormat;
import java.util.Locale;

public final class CreateDiscountCodeBoImpl implements CreateDiscountCodeBo {

   // The formatters are created and configured here but not kept.
   static {
      final Locale locale = EventStatsPresenter.brazilLocale;
      NumberFormat.getCurrencyInstance(locale);
      final NumberFormat number = NumberFormat.getNumberInstance(locale);
      number.setGroupingUsed(true);
      number.setMaximumFractionDigits(2);
      number.setMinimumFractionDigits(2);
   }


   /**
    * Turns an amount written with "." grouping and "," decimals into a dot-decimal string. It
    * removes every "%" and "R$", drops every "." as a grouping mark, then makes "," the decimal
    * point. Example: "R$", a non-breaking space, then "1.234,50" loses "R$", then its dot, then
    * becomes "1234.50" after the comma swap and trim. A null value throws NullPointerException at
    * the first replaceAll.
    */
   public final String cleanValue(final String value) {
      final String step1 = value.replaceAll("%", "");
      final String step2 = step1.replaceAll("R\\$", "");
      final String step3 = step2.replaceAll("\\.", "");
      // A trailing comma, as in "10,", leaves the fraction empty; the "VALUE_INVALID" sentinel is
      // the string the upload model's isValid check rejects.
      if (step3.endsWith(",")) {
         return "VALUE_INVALID";
      }
      // The non-breaking space becomes a plain space first because String.trim only strips
      // characters up to U+0020; one inside the number stays as a space.
      return step3.replace(',', '.').replace('\u00A0', ' ').trim();
   }


   /**
    * Logger tagged with the interface class rather than this implementation class.
    */
   public final LogsImpl log = CoreDependenciesProvider.createLogs(CreateDiscountCodeBo.class);

   /**
    * Starts as Optional.EMPTY; volatile so a thread reading it sees the Optional that another
    * thread stored.
    */
   public volatile Optional<CreateDiscountCodeUploadModel> model = Optional.EMPTY;


   /**
    * Double-checked locking: the first call stores its model, and any call made once a model is
    * present is ignored, including a racing call that waits on the lock and then finds the slot
    * filled.
    */
   public final void setModelOnce(final CreateDiscountCodeUploadModel model) {
      if (!this.model.isPresent()) {
         synchronized (this) {
            if (!this.model.isPresent()) {
               this.model = new Optional<>(model);
            }
         }
      }
   }
}
