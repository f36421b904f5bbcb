/*
 * Turns an in-memory list of hidable popup values into a table pane value, answering it like a
 * table query. The constructor fixes the record spec: the foreign key's single target field, then
 * title, ordinal, literal name and hidden. Fluent calls then set the restriction, sort order, row
 * range and chosen fields. The build step filters, sorts, skips the offset, limits the count and
 * projects each value into the sliced spec, in that order. Filter parameters start at their
 * defaults (a true restriction, no sort, all rows and all fields), and restrictions accumulate by
 * conjunction.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.container.McPopupContainerSpecFactory;
import com.zalralix.api.data.collection.MiRecordData;
import com.zalralix.api.data.collection.MiRecordSpec;
import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.api.data.panevalue.McActionStateMap;
import com.zalralix.api.data.panevalue.MePaneState;
import com.zalralix.api.data.panevalue.MiPaneInspector;
import com.zalralix.api.data.recordvalue.McRecordCollection;
import com.zalralix.api.data.recordvalue.McRecordSpec;
import com.zalralix.api.expression.builder.McSimpleExpressionBuilder;
import com.zalralix.api.query.McRowRange;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.api.utils.container.MiContainerPaneName;
import com.zalralix.api.workspace.request.connection.MiForeignKeyDescriptor;
import com.zalralix.coupling.protocol.pane.McTablePaneValue;
import com.zalralix.coupling.protocol.pane.MiTablePaneValue;
import com.zalralix.expression.McEvaluatorException;
import com.zalralix.expression.McExpressionUtil;
import com.zalralix.expression.MiExpression;
import com.zalralix.expression.contexts.MiEvaluationContext;
import com.zalralix.util.McOpt;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiOpt;
import com.zalralix.util.errorhandling.McAssert;
import com.zalralix.util.typesafe.McCollectors;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiList;
import com.zalralix.util.typesafe.MiSet;

import java.util.function.Predicate;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//To use this class, supply it with a list of hidable popup values, and the foreign key descriptor

public final class McPopupTablePaneValueBuilder {
	private static final Logger logger = LoggerFactory.getLogger(McPopupTablePaneValueBuilder.class);

	private final MiList<McHidablePopupValue> hidablePopupValues;
	/**
	 * Built once by the constructor; sort orders, chosen fields and the restriction's variables
	 * are all taken from its fields.
	 */
	private final MiRecordSpec popupRecordSpec;
	private final MiContainerPaneName searchContainerPaneName;

	//Filter parameters
	private MiExpression<McBooleanDataValue> restrictionExp;
	private MiList<McSortOrder> sortOrders;
	private McRowRange rowRange;
	private MiOpt<MiList<MiKey>> chosenFieldsOpt;

	private McPopupTablePaneValueBuilder(final MiList<McHidablePopupValue> hidablePopupValues, final MiForeignKeyDescriptor fkDescriptor) {
		this.hidablePopupValues = hidablePopupValues;
		final MiSet<MiKey> targetFields = fkDescriptor.getTargetFieldNames();
		// The single target field becomes the first record field; since the enriched record does
		// not hold it, get returns the popup value itself for that column.
		McAssert.assertTrue(targetFields.size() == 1, "The provided foreign key descriptor [{}] does not have exactly one target field: {}",
			fkDescriptor, targetFields);
		final MiList<MiKey> popupRecordFields = McTypeSafe.arrayList(targetFields).appendAll(
			new MiKey[] { McPopupContainerSpecFactory.POPUP_RECORD_FIELD_TITLE, McPopupContainerSpecFactory.POPUP_RECORD_FIELD_ORDINAL,
				McPopupContainerSpecFactory.POPUP_RECORD_FIELD_LITERAL_NAME, McPopupContainerSpecFactory.POPUP_RECORD_FIELD_HIDDEN });
		this.popupRecordSpec = McRecordSpec.create(popupRecordFields, targetFields);
		this.searchContainerPaneName = fkDescriptor.getSearchContainerPaneName();
		assignDefaultValuesToFilterParameters();
	}

	/**
	 * Also called by the constructor; it returns the builder so the filter parameters can be reset
	 * within a chain.
	 */
	protected McPopupTablePaneValueBuilder assignDefaultValuesToFilterParameters() {
		this.restrictionExp = McExpressionUtil.TRUE;
		this.sortOrders = McTypeSafe.arrayList();
		this.rowRange = McRowRange.ALL;
		this.chosenFieldsOpt = McOpt.none();
		return this;
	}

	public static McPopupTablePaneValueBuilder given(final MiList<McHidablePopupValue> hidablePopupValues, final MiForeignKeyDescriptor fkDescriptor) {
		return new McPopupTablePaneValueBuilder(hidablePopupValues, fkDescriptor);
	}

	public McPopupTablePaneValueBuilder restrictionExp(final MiExpression<McBooleanDataValue> someOtherRestrictionExp) {
		// Each call combines with AND onto what is already set, starting from TRUE, so two calls
		// keep both conditions.
		this.restrictionExp = McSimpleExpressionBuilder.expr().and(this.restrictionExp, someOtherRestrictionExp);
		return this;
	}

	public McPopupTablePaneValueBuilder hiddenValuesLeftOut(final McPopupDataValue... listedPopupValues) {
		// For one listed value with ordinal 5 this builds "hidden = false OR ordinal = 5", so
		// hidden values are dropped unless listed; with no arguments only visible values pass.
		MiExpression<McBooleanDataValue> tmpRestrictionExp = McSimpleExpressionBuilder.expr().eq(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_HIDDEN).bool(false);
		for (final McPopupDataValue popupValue : McTypeSafe.arrayList(listedPopupValues)) {
			tmpRestrictionExp = McSimpleExpressionBuilder.expr().or(tmpRestrictionExp,
				McSimpleExpressionBuilder.expr().eq(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_ORDINAL).integer(popupValue.getValue()));
		}
		return restrictionExp(tmpRestrictionExp);
	}

	public McPopupTablePaneValueBuilder sortOrders(final MiList<McSortOrder> someSortOrders) {
		// Only sort on fields which are in the record spec.
		this.sortOrders = someSortOrders.stream()
			.filter(sortOrder -> this.popupRecordSpec.getFields().containsTS(sortOrder.getColumnName()))
			.collect(McCollectors.toArrayList());
		return this;
	}

	public McPopupTablePaneValueBuilder rowRange(final McRowRange aRowRange) {
		this.rowRange = aRowRange;
		return this;
	}

	public McPopupTablePaneValueBuilder fields(final MiList<MiKey> chosenFields) {
		this.chosenFieldsOpt = McOpt.opt(chosenFields);
		return this;
	}

	public MiTablePaneValue build() throws McInvalidPopupRestrictionExpException {
		final MiRecordSpec slicedRecordSpec = getSlicedRecordSpec();
		// The filter runs before sorting and the offset is skipped before the count limit; with 10
		// matches, offset 3 and count 4, the result is sorted positions 3 to 6.
		final MiList<MiRecordData> popupRecords = applyRowCount(hidablePopupValues.stream()
			.filter(getRestrictionPredicate())
			.sorted((hpv1, hpv2) -> hpv1.compareTo(hpv2, this.sortOrders))
			.skip(this.rowRange.getRowOffset()))
			.map(hpv -> hpv.asPopupRecordData(slicedRecordSpec))
			.collect(McCollectors.toArrayList());

		// The row count is the number of records actually produced, which can be less than
		// requested near the end of the list.
		return new McTablePaneValue.McBuilder(this.searchContainerPaneName.getPaneName())
			.setData(new McRecordCollection(slicedRecordSpec, popupRecords))
			.setActions(McActionStateMap.empty())
			.setPaneState(MePaneState.EXIST)
			.setRowOffset(this.rowRange.getRowOffset())
			.setRowCount(popupRecords.size())
			.setRowResponse(McRowRange.ALL.equals(this.rowRange) ? MiPaneInspector.MeResponseType.ALL_ROWS : MiPaneInspector.MeResponseType.ROW_RANGE)
			.build();
	}

	private MiRecordSpec getSlicedRecordSpec() {
		// Chosen fields outside the spec are discarded before the subset is taken; without chosen
		// fields the full spec is used.
		return this.chosenFieldsOpt.map(this::keepPopupFields)
			.map(keptFields -> this.popupRecordSpec.getSubset(keptFields))
			.getElse(this.popupRecordSpec);
	}

	private MiList<MiKey> keepPopupFields(final MiList<MiKey> fields) {
		return fields.stream()
			.filter(this.popupRecordSpec.getFields()::containsTS)
			.collect(McCollectors.toArrayList());
	}

	private Stream<McHidablePopupValue> applyRowCount(final Stream<McHidablePopupValue> hpvStream) {
		// A row count of zero means no limit, not an empty result.
		return rowRange.getRowCount() == 0 ? hpvStream : hpvStream.limit(rowRange.getRowCount());
	}

	private Predicate<McHidablePopupValue> getRestrictionPredicate() {
		return hpv -> {
			// Every spec field is bound here, whatever fields were chosen, so a restriction may
			// test columns that the output leaves out.
			final MiEvaluationContext evaluationContext = hpv.getEvaluationContext(this.popupRecordSpec.getFields());
			try {
				return this.restrictionExp.eval(evaluationContext).booleanValue();
			} catch (final McEvaluatorException e) {
				// A single failed evaluation aborts the whole build: it is logged, then rethrown
				// as the unchecked exception.
				final String message = String.format("Could not evaluate popup restriction expression %s in evaluation context %s", this.restrictionExp, evaluationContext);
				logger.warn(message, e);
				throw new McInvalidPopupRestrictionExpException(message, e);
			}
		};
	}
}
