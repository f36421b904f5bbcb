/*
 * Sorts a list of popup values and filters out the hidden ones. Each value is wrapped with the
 * hidden test from MePopupConfigurationWrapper and sorted by its title field, using the sort type
 * configured for its popup type. Builder then gives either the visible values or a table pane
 * builder. getIndexOf finds a value's position among the visible predefined values.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.container.McPopupContainerSpecFactory;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.api.workspace.request.connection.MiForeignKeyDescriptor;
import com.zalralix.util.typesafe.McCollectors;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiList;

public enum MePopupFilteringAndSorting {
	INSTANCE;

	/**
	 * With predefined values, the value itself is passed as listed, so it stays in the visible
	 * list even when hidden. Without them, the index is the raw value plus one, for example 4
	 * gives 5.
	 */
	public int getIndexOf(final McPopupDataValue popupValue) {
		return McPopupValueUtil.getPredefinedValuesOpt(popupValue)
				.map(popupValues -> this.givenPopupValues(popupValues)
						.getVisiblePopupValues(popupValue)
						.indexOfTS(popupValue))
				.getElseSupply(() -> popupValue.getValue() + 1);
	}

	public Builder givenPredefinedValuesOf(final McPopupDataValue popupValue) {
		return this.givenPopupValues(McPopupValueUtil.getPredefinedValuesOpt(popupValue)
				.getElseSupply(McPopupDataValue.McPredefinedValues::new));
	}

	public Builder givenPopupValues(final MiList<McPopupDataValue> popupValues) {
		return new Builder(popupValues);
	}

	public final class Builder {

		private final MiList<McHidablePopupValue> hidablePopupValues;

		private Builder(final MiList<McPopupDataValue> popupValues) {
			hidablePopupValues = popupValues.stream()
					.map(popupValue -> new McHidablePopupValue(popupValue, MePopupConfigurationWrapper.INSTANCE::getHiddenValue))
					.sorted((hpv1, hpv2) -> {
						// The sort type comes from the first element's popup type.
						final McSortOrder.MeSortType sortType = MePopupConfigurationWrapper.INSTANCE.getSortType(hpv1.getTypeName());
						return hpv1.compareTo(hpv2, McPopupContainerSpecFactory.POPUP_RECORD_FIELD_TITLE, sortType);
					})
					.collect(McCollectors.toArrayList());
		}

		// Hidden values are still included when they are explicitly listed
		public MiList<McPopupDataValue> getVisiblePopupValues(final McPopupDataValue... listedPopupValues) {
			return hidablePopupValues.stream()
					.filter(hpv -> !hpv.isHidden() || McTypeSafe.arrayList(listedPopupValues).containsTS(hpv.getPopupValue()))
					.map(McEnrichedPopupValue::getPopupValue)
					.collect(McCollectors.toArrayList());
		}

		public McPopupTablePaneValueBuilder fkDescriptor(final MiForeignKeyDescriptor fkDescriptor) {
			// Passes the full sorted list with each value's hidden flag kept, not the filtered
			// visible list.
			return McPopupTablePaneValueBuilder.given(hidablePopupValues, fkDescriptor);
		}
	}
}
