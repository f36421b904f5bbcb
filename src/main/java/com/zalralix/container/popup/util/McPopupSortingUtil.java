/*
 * Builds comparators for popup field values. The title field is compared on user strings with the
 * client locale's collator, and every other field uses the data values' own ordering. A descending
 * sort negates the result, and a wrapper places nil popup values first.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.container.McPopupContainerSpecFactory;
import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.util.McLazyReference;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiLazyReference;
import com.zalralix.util.MiReference;
import com.zalralix.util.messages.McLocaleManager;

import java.text.Collator;
import java.util.Comparator;

public class McPopupSortingUtil {

	/**
	 * The collator is fetched from the locale manager only on the first title comparison and
	 * reused after that.
	 */
	private static final MiLazyReference<Collator> CLIENT_COLLATOR_REF = McLazyReference.create(new MiReference.MiInitializer<Collator>() {
		@Override
		public Collator initialize() throws Error {
			return McLocaleManager.getClientCollator();
		}
	});

	public static Comparator<McDataValue> getComparator(final MiKey popupField, final McSortOrder.MeSortType sortType) {
		return applySortType(sortType, (McPopupContainerSpecFactory.POPUP_RECORD_FIELD_TITLE.equalsTS(popupField))
			? getClientComparator() : McDataValue::compareTo);
	}

	public static Comparator<McDataValue> getClientComparator() {
		return (dv1, dv2) -> CLIENT_COLLATOR_REF.get().compare(dv1.asUserString(), dv2.asUserString());
	}

	public static <T> Comparator<T> applySortType(final McSortOrder.MeSortType sortType, final Comparator<T> comparator) {
		// Descending flips the sign, so 1 becomes -1; any other sort type returns the comparator
		// unchanged.
		return (sortType == McSortOrder.MeSortType.DESCENDING ? (dv1, dv2) -> -1 * comparator.compare(dv1, dv2) : comparator);
	}

	public static Comparator<McHidablePopupValue> makeNilFirst(final Comparator<McHidablePopupValue> comparator) {
		// Equal objects give 0 before the nil checks; otherwise a nil first argument gives -1, a
		// nil second argument gives 1, and only two non-nil values reach the wrapped comparator.
		return (hpv1, hpv2) -> hpv1.equals(hpv2) ? 0 : (hpv1.hasNilValue() ? -1 : (hpv2.hasNilValue() ? 1 : comparator.compare(hpv1, hpv2)));
	}
}
