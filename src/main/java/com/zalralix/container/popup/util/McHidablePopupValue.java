/*
 * Extends the enriched popup value with a hidden flag, computed once by a function the caller
 * supplies. It adds what a popup table needs: record fields bound as expression variables for
 * filtering, multi-key comparison for sorting, and projection into record data for a given spec.
 * Comparison uses the first ascending or descending entry of the sort list and moves on to the
 * rest of the list only when that field ties. The whole comparison is wrapped so that nil popup
 * values sort first.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.container.McPopupContainerSpecFactory;
import com.zalralix.api.data.collection.MiRecordData;
import com.zalralix.api.data.collection.MiRecordSpec;
import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.api.data.recordvalue.internal.McRecordData;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.expression.contexts.McEvaluationContext;
import com.zalralix.expression.contexts.McVariableResolver;
import com.zalralix.expression.contexts.MiEvaluationContext;
import com.zalralix.expression.contexts.MiVariableResolver;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiList;
import com.zalralix.util.typesafe.MiMap;

import java.util.Comparator;
import java.util.function.Function;

public final class McHidablePopupValue extends McEnrichedPopupValue {

	protected McHidablePopupValue(final McPopupDataValue popupValue, final Function<McEnrichedPopupValue, McBooleanDataValue> hiddenFunction) {
		super(popupValue);

		// The function is given this object while it is still being built: title, ordinal and
		// literal are already stored, but the hidden field is not, so a get on it would return the
		// popup value.
		this.extraDataValues.putTS(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_HIDDEN, hiddenFunction.apply(this));
	}

	public boolean isHidden() {
		// Only a stored TRUE counts as hidden; FALSE or any other value means visible.
		return get(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_HIDDEN).equalsTS(McBooleanDataValue.TRUE);
	}

	public MiEvaluationContext getEvaluationContext(final MiList<MiKey> popupFields) {
		final MiMap<MiKey, McDataValue> variableBindings = McTypeSafe.createHashMap();
		// Each requested field becomes a variable of the same name; a field missing from the
		// record is bound to the popup value itself.
		popupFields.forEach(popupField -> variableBindings.putTS(popupField, get(popupField)));
		final MiVariableResolver variableResolver = McVariableResolver.create(variableBindings);
		return McEvaluationContext.outermostContext().bindVariables(variableResolver);
	}

	//The sort order is considered as an array, where each sort order has lower priority than the preceding
	public int compareTo(final McHidablePopupValue otherHidablePopupValue, final MiList<McSortOrder> sortOrders) {
		// With sort orders [ORDINAL ascending, TITLE descending] and two values both of ordinal 3,
		// the ordinals tie, so the call recurses on the list minus its first entry and compares
		// titles with the collator, reversed; an empty list or one with no ascending or descending
		// entry gives 0.
		Comparator<McHidablePopupValue> comparatorFunction = (hpv1, hpv2) -> {
			//Get first ascending or descending sort order
			//If there is one compare with this, otherwise 0
			return sortOrders.stream()
				.filter(sortOrder -> {
					final McSortOrder.MeSortType sortType = sortOrder.getSortType();
					return sortType == McSortOrder.MeSortType.ASCENDING || sortType == McSortOrder.MeSortType.DESCENDING;
				}).findFirst().map(sortOrder -> {
					final MiKey popupField = sortOrder.getColumnName();
					final McDataValue dv1 = hpv1.get(popupField);
					final McDataValue dv2 = hpv2.get(popupField);
					if (dv1.equalsTS(dv2)) {
						//sortOrder field is equal, try next field
						final MiList<McSortOrder> nextSortOrders = sortOrders.subListTS(1, sortOrders.size());
						return hpv1.compareTo(hpv2, nextSortOrders);
					} else {
						return McPopupSortingUtil.getComparator(popupField, sortOrder.getSortType()).compare(dv1, dv2);
					}
				}).orElse(0);
		};
		// Nil values come first whatever the sort direction, because this check runs before any
		// sort order is applied.
		return McPopupSortingUtil.makeNilFirst(comparatorFunction).compare(this, otherHidablePopupValue);
	}

	public int compareTo(final McHidablePopupValue otherHidablePopupValue, final MiKey popupField, final McSortOrder.MeSortType sortType) {
		return compareTo(otherHidablePopupValue, McTypeSafe.singletonList(new McSortOrder(popupField, sortType)));
	}

	public MiRecordData asPopupRecordData(final MiRecordSpec recordSpec) {
		// Values follow the spec's field order, and each is fetched through get with its fallback.
		return new McRecordData(recordSpec.getFields().map(popupField -> get(popupField)), recordSpec);
	}

	@Override
	public String toString() {
		return String.format("%s [%s]", super.toString(), isHidden() ? "hidden" : "visible");
	}

}
