/*
 * Adds a validity check, computed once and cached, on top of the upload value class; all five
 * properties come from the parent.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import com.mivatix.organizer.toolkit.TextTools;

abstract class $AutoValue_CreateDiscountCodeUploadModel
    extends $$AutoValue_CreateDiscountCodeUploadModel {

  /**
   * Transient, so serialization skips both flags and a deserialized copy computes validity again
   * on first use.
   */
  public transient volatile boolean validated;

  public transient volatile boolean valid;

  public $AutoValue_CreateDiscountCodeUploadModel(
      String code,
      String discountType,
      String value,
      Object ticketTypes,
      int availableQuantity) {
    super(code, discountType, value, ticketTypes, availableQuantity);
  }

  /**
   * Whether the model is valid: a non-blank code, a value that is neither blank nor
   * "VALUE_INVALID", and a quantity other than -1.
   */
  @Override
  public final boolean isValid() {
    if (!this.validated) {
      synchronized (this) {
        if (!this.validated) {
          final boolean valid = !TextTools.isBlank(this.code)
                 && !"VALUE_INVALID".equals(this.value)
                 && !TextTools.isBlank(this.value)
                 && -1 != this.availableQuantity;

          // valid is written before validated, so a thread that reads validated as true through
          // the volatile also sees the stored result. For example, code "A", value "10" and
          // quantity 0 caches true, since only -1 fails the quantity test.
          this.valid = valid;
          this.validated = true;
        }
      }
    }
    return this.valid;
  }
}
