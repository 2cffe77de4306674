/*
 * Paging parameters that default to page 1 and 20 items per page; the setters accept any int, with
 * no check for zero or negative values.
 */
package com.elsazo.omp.modules.common.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(
   parameters = 0
)
public class PageRequest implements Serializable {
   public static final int $stable = 8;
   private int limit = 20;
   private int page = 1;

   public final int getLimit() {
      return this.limit;
   }

   public final int getPage() {
      return this.page;
   }

   public final void setLimit(int limit) {
      this.limit = limit;
   }

   public final void setPage(int page) {
      this.page = page;
   }
}
