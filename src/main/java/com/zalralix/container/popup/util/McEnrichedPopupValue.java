/*
 * Wraps a popup data value together with a record of values derived from it once at construction:
 * the title from its user string, the ordinal from its integer value and the literal name in
 * canonical form. Field lookups read that record and fall back to the popup value itself for any
 * key the record lacks. The same derived values feed the variables used to evaluate a popup
 * configuration restrain expression. Subclass constructors add further entries to the shared
 * record after this constructor has filled it.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.configuration.coupling.MiPopupConfiguration;
import com.zalralix.api.container.McPopupContainerSpecFactory;
import com.zalralix.api.data.collection.McRecordValue;
import com.zalralix.api.data.collection.MiRecordValue;
import com.zalralix.api.data.datavalue.McDataValue;
import com.zalralix.api.data.datavalue.McIntegerDataValue;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.api.data.datavalue.McStringDataValue;
import com.zalralix.api.data.toolkit.McPopup;
import com.zalralix.expression.contexts.McEvaluationContext;
import com.zalralix.expression.contexts.McVariableResolver;
import com.zalralix.expression.contexts.MiEvaluationContext;
import com.zalralix.expression.contexts.MiVariableResolver;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiMap;

public class McEnrichedPopupValue {
	private final McPopupDataValue popupValue;
	/**
	 * Protected so that subclass constructors can add their own fields; entries are written only
	 * during construction, so the derived values are not refreshed afterwards.
	 */
	protected final MiRecordValue extraDataValues = McRecordValue.recordValue();

	protected McEnrichedPopupValue(final McPopupDataValue popupValue) {
		this.popupValue = popupValue;

		this.extraDataValues.putTS(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_TITLE, McStringDataValue.createUnlimited(popupValue.asUserString()));
		this.extraDataValues.putTS(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_ORDINAL, McIntegerDataValue.create(popupValue.getValue()));
		this.extraDataValues.putTS(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_LITERAL_NAME,
			McStringDataValue.createUnlimited(popupValue.getLiteralName().asCanonical()));

	}

	public McPopupDataValue getPopupValue() {
		return this.popupValue;
	}

	public boolean hasNilValue() {
		return McPopup.isNil(this.popupValue);
	}

	public MiKey getTypeName() {
		return this.popupValue.getPopupType();
	}

	/**
	 * A key missing from the record, such as a foreign key target field, yields the wrapped popup
	 * value itself instead of null.
	 */
	public McDataValue get(final MiKey popupField) {
		return this.extraDataValues.getElseTS(popupField, popupValue);
	}

	public MiEvaluationContext getPopupConfRestrainExpEvaluationContext() {
		// Create evaluation context for popup configuration restrain-exp
		// The popup value placeholder resolves to the current popup value, and the ordinal and literal placeholders
		// resolve to the corresponding properties of the popup value.
		final MiMap<MiKey, McDataValue> variableBindings = McTypeSafe.createHashMap();
		variableBindings.putTS(MiPopupConfiguration.PLACEHOLDER_POPUP_VALUE, this.popupValue);
		// Ordinal and literal are read through get, so they bind the integer and canonical string
		// stored in the record, not the popup value.
		variableBindings.putTS(MiPopupConfiguration.PLACEHOLDER_POPUP_ORDINAL, get(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_ORDINAL));
		variableBindings.putTS(MiPopupConfiguration.PLACEHOLDER_POPUP_LITERAL, get(McPopupContainerSpecFactory.POPUP_RECORD_FIELD_LITERAL_NAME));
		final MiVariableResolver variableResolver = McVariableResolver.create(variableBindings);
		// Only the outermost context sits beneath these bindings, so no other variable scope is
		// visible to the expression.
		return McEvaluationContext.outermostContext().bindVariables(variableResolver);
	}

	@Override
	public String toString() {
		return this.popupValue.toString();
	}

}
