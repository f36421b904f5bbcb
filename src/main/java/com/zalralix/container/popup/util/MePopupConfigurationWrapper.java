/*
 * Works out how popups are sorted and which popup values are hidden, using a popup configuration
 * built once by a bound factory and then cached. Binder holds the factory and the cached
 * configuration as static state shared by every caller, guarded by synchronized methods. A factory
 * must be bound before either getter runs. getSortType maps the configured order to a query sort
 * type and falls back to INHERENT. getHiddenValue evaluates the restrain expressions against the
 * value's evaluation context, and falls back to FALSE.
 */
package com.zalralix.container.popup.util;

import com.zalralix.api.configuration.coupling.MiPopupConfiguration;
import com.zalralix.api.configuration.coupling.MiPopupConfigurationFactory;
import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.expression.McEvaluatorException;
import com.zalralix.expression.McExpressionUtil;
import com.zalralix.expression.MiExpression;
import com.zalralix.expression.contexts.MiEvaluationContext;
import com.zalralix.util.McOpt;
import com.zalralix.util.MiKey;
import com.zalralix.util.MiOpt;
import com.zalralix.util.errorhandling.McAssert;
import com.zalralix.util.errorhandling.McError;
import com.zalralix.util.typesafe.MiMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum MePopupConfigurationWrapper {
	INSTANCE;

	private static final Logger logger = LoggerFactory.getLogger(MePopupConfigurationWrapper.class);

	/**
	 * Yields INHERENT when there is no orders map, no entry for the type or for ALL_POPUPS, or an
	 * order other than ASCENDING or DESCENDING.
	 */
	public McSortOrder.MeSortType getSortType(final MiKey popupType) {
		return McOpt.opt(Binder.getPopupConfiguration().getPopupOrders())
				.flatMap(popupSortOrders -> getPopupSortOrderOpt(popupSortOrders, popupType))
				.map(popupSortOrder -> {
					switch(popupSortOrder) {
					case ASCENDING:
						return McSortOrder.MeSortType.ASCENDING;
					case DESCENDING:
						return McSortOrder.MeSortType.DESCENDING;
					default:
						return McSortOrder.MeSortType.INHERENT;
					}
				}).getElse(McSortOrder.MeSortType.INHERENT);
	}

	// A popup type specific sort order takes precedence over the one configured for all popups
	private MiOpt<MiPopupConfiguration.MePopupSortOrder> getPopupSortOrderOpt(final MiMap<MiKey, MiPopupConfiguration.MePopupSortOrder> popupSortOrders, final MiKey popupType){
		// The ALL_POPUPS entry is used only when the type key is absent. For example, with
		// {ALL_POPUPS: DESCENDING, X: ASCENDING}, type X gets ASCENDING and type Y gets
		// DESCENDING.
		return popupSortOrders.containsKeyTS(popupType) ? popupSortOrders.getOptTS(popupType) : popupSortOrders.getOptTS(MiPopupConfiguration.ALL_POPUPS);
	}

	public McBooleanDataValue getHiddenValue(final McEnrichedPopupValue enrichedPopupValue) {
		// Nil values are never hidden, whatever the restrains say.
		if(enrichedPopupValue.hasNilValue()) {
			return McBooleanDataValue.FALSE;
		}
		return McOpt.opt(Binder.getPopupConfiguration().getPopupRestrains())
				.map(popupRestrains -> getRestrainExp(popupRestrains, enrichedPopupValue.getTypeName()))
				.map(restrainExp -> {
					final MiEvaluationContext evaluationContext = enrichedPopupValue.getPopupConfRestrainExpEvaluationContext();
					try {
						// A restrain that evaluates to TRUE marks the value as hidden. An
						// evaluation error is logged and treated as not hidden.
						return restrainExp.eval(evaluationContext);
					} catch(final McEvaluatorException e) {
						logger.warn("Could not evaluate restrain expression {} found in the Coupling Service popup configuration (MCSL) in evaluation context {}", restrainExp, evaluationContext, e);
						return McBooleanDataValue.FALSE;
					}
				}).getElse(McBooleanDataValue.FALSE);
	}

	private MiExpression<McBooleanDataValue> getRestrainExp(final MiMap<MiKey, MiExpression<McBooleanDataValue>> popupRestrains, final MiKey popupType) {
		final MiOpt<MiExpression<McBooleanDataValue>> specificRestrainOpt = popupRestrains.getOptTS(popupType);
		final MiOpt<MiExpression<McBooleanDataValue>> allPopupRestrainOpt = popupRestrains.getOptTS(MiPopupConfiguration.ALL_POPUPS);
		// A missing restrain becomes FALSE, and the two are joined with OR. A type-specific
		// restrain can therefore only add hiding and can never undo the all-popups rule. For
		// example, if the all-popups rule is true and the specific rule is absent, the value is
		// hidden.
		return McExpressionUtil.or(allPopupRestrainOpt.getElse(McExpressionUtil.FALSE), specificRestrainOpt.getElse(McExpressionUtil.FALSE));
	}

	public static class Binder {
		private static MiOpt<MiPopupConfigurationFactory> popupConfigurationFactoryOpt = McOpt.none();
		private static MiOpt<MiPopupConfiguration> popupConfigurationOpt = McOpt.none();

		public static synchronized void bindPopupConfigurationFactory(final MiPopupConfigurationFactory popupConfigurationFactory) {
			logger.debug("Binding Coupling Service popup configuration (MCSL) factory [{}]", popupConfigurationFactory.getClass().getCanonicalName());
			popupConfigurationFactoryOpt = McOpt.opt(popupConfigurationFactory);
			// Clears the cached configuration so that the next read builds it from the newly bound
			// factory.
			popupConfigurationOpt = McOpt.none();
		}

		public static synchronized void unbindPopupConfigurationFactory(final MiPopupConfigurationFactory popupConfigurationFactory) {
			logger.debug("Unbinding Coupling Service popup configuration (MCSL) factory [{}]", popupConfigurationFactory.getClass().getCanonicalName());
			popupConfigurationFactoryOpt = McOpt.none();
			// Leaves the configuration empty too, so later reads fail the bound-factory assertion
			// instead of using stale data.
			popupConfigurationOpt = McOpt.none();
		}

		private static synchronized MiPopupConfiguration getPopupConfiguration() {
			// Precondition: a factory must be bound before any sort or hidden lookup, or this
			// assertion fails.
			McAssert.assertDefined(popupConfigurationFactoryOpt, "Illegal state: No Coupling Service popup configuration (MCSL) factory bound");
			if(popupConfigurationOpt.isNone()) {
				try {
					// Built only on first use and reused afterwards. If create throws, the error
					// is wrapped in McError and the cache stays empty, so the next call tries
					// again.
					popupConfigurationOpt = McOpt.opt(popupConfigurationFactoryOpt.get().create());
				} catch(final Exception e) {
					throw McError.create("Error while retrieving Coupling Service popup configuration (MCSL)", e);
				}
			}
			return popupConfigurationOpt.get();
		}

	}

}
