/*
 * Tests how popup values of one type are hidden by restrain expressions and sorted by the
 * configured order, how a value's index is found, how table pane values for a foreign-key search
 * are built, and how the configuration factory is bound. Before each test, bindConfiguration fills
 * six colors, sets ASCENDING and an ordinal-2 restrain for ALL_POPUPS, binds the test
 * configuration as factory and caches Red. Tests then change the same maps the wrapper reads. The
 * binder and the cache are static, so the rebinding before each test keeps one test's binding
 * changes from reaching the next.
 */
package com.zalralix.container.popup.util;

import static com.zalralix.api.container.McPopupContainerSpecFactory.POPUP_RECORD_FIELD_HIDDEN;
import static com.zalralix.api.container.McPopupContainerSpecFactory.POPUP_RECORD_FIELD_ORDINAL;
import static com.zalralix.api.container.McPopupContainerSpecFactory.POPUP_RECORD_FIELD_TITLE;
import static com.zalralix.api.expression.builder.McSimpleExpressionBuilder.expr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalralix.api.cache.McPopupDataValueCache;
import com.zalralix.api.configuration.coupling.MiPopupConfiguration;
import com.zalralix.api.configuration.coupling.MiPopupConfiguration.MePopupSortOrder;
import com.zalralix.api.configuration.coupling.MiPopupConfigurationFactory;
import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.api.query.McRowRange;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.api.query.McSortOrder.MeSortType;
import com.zalralix.api.utils.container.MiContainerPaneName;
import com.zalralix.api.workspace.request.connection.MiForeignKeyDescriptor;
import com.zalralix.expression.McExpressionUtil;
import com.zalralix.expression.MiExpression;
import com.zalralix.util.McKey;
import com.zalralix.util.MiKey;
import com.zalralix.util.configuration.McSystemProperty;
import com.zalralix.util.errorhandling.McError;
import com.zalralix.util.typesafe.McHashSet;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiList;
import com.zalralix.util.typesafe.MiMap;
import com.zalralix.util.typesafe.MiSet;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class PopupUtilTest {
	/**
	 * COLOR is the popup type of every value here and CODE is the foreign-key target field. WEIGHT
	 * is neither a popup record field nor a placeholder, so fields and expressions naming it can't
	 * be resolved.
	 */
	private static final MiKey COLOR = McKey.key("color");
	private static final MiKey CODE = McKey.key("code");
	private static final MiKey WEIGHT = McKey.key("weight");
	private static final MePopupFilteringAndSorting POPUPS = MePopupFilteringAndSorting.INSTANCE;

	/**
	 * Ordinal i sits at list index i, so get(i) and colors(...) address values by ordinal.
	 */
	private final McPopupDataValue.McPredefinedValues colors = new McPopupDataValue.McPredefinedValues();
	/**
	 * create() returns this same object, so map changes made inside a test reach the wrapper.
	 */
	private final TestConfiguration configuration = new TestConfiguration();

	// The caller's popup configuration (MCSL) and its factory
	private static final class TestConfiguration implements MiPopupConfiguration, MiPopupConfigurationFactory {
		private final MiMap<MiKey, MePopupSortOrder> orders = McTypeSafe.createHashMap();
		private final MiMap<MiKey, MiExpression<McBooleanDataValue>> restrains = McTypeSafe.createHashMap();

		@Override
		public MiMap<MiKey, MePopupSortOrder> getPopupOrders() {
			return this.orders;
		}

		@Override
		public MiMap<MiKey, MiExpression<McBooleanDataValue>> getPopupRestrains() {
			return this.restrains;
		}

		@Override
		public MiPopupConfiguration create() {
			return this;
		}
	}

	// Ascending by title: nil, amber, Blue, Cyan, Green (restrained), Red
	@BeforeEach
	void bindConfiguration() {
		// The empty title at ordinal 0 gives the nil value, whose literal key is empty too.
		// Lowercase amber checks that sorting is not plain code-point order, where amber would
		// follow Red.
		final String[] titles = { "", "Red", "Green", "Blue", "amber", "Cyan" };
		for (int ordinal = 0; ordinal < titles.length; ordinal++) {
			this.colors.add(new McPopupDataValue(COLOR, ordinal, McKey.key(titles[ordinal].toUpperCase()), titles[ordinal], this.colors));
		}
		this.configuration.orders.putTS(MiPopupConfiguration.ALL_POPUPS, MePopupSortOrder.ASCENDING);
		// Hides the value with ordinal 2, Green, for every popup type.
		this.configuration.restrains.putTS(MiPopupConfiguration.ALL_POPUPS, expr().eq(MiPopupConfiguration.PLACEHOLDER_POPUP_ORDINAL).integer(2));
		MePopupConfigurationWrapper.Binder.bindPopupConfigurationFactory(this.configuration);
		// Red is cached so a COLOR value without predefined values of its own can still be placed,
		// as throughPopupCache checks.
		McPopupDataValueCache.INSTANCE.put(this.colors.get(1));
	}

	/**
	 * Maps ordinals to values, e.g. colors(0, 4) gives nil, then amber.
	 */
	private MiList<McPopupDataValue> colors(final Integer... ordinals) {
		return McTypeSafe.arrayList(Arrays.asList(ordinals)).map(this.colors::get);
	}

	private MiList<McPopupDataValue> visible() {
		return POPUPS.givenPopupValues(this.colors).getVisiblePopupValues();
	}

	/**
	 * The descriptor names the search pane colorSearch, which starts each built value's string.
	 */
	private McPopupTablePaneValueBuilder tablePane(final MiKey... targetFields) {
		return POPUPS.givenPopupValues(this.colors).fkDescriptor(new MiForeignKeyDescriptor() {
			@Override
			public MiSet<MiKey> getTargetFieldNames() {
				return new McHashSet<>(List.of(targetFields));
			}

			@Override
			public MiContainerPaneName getSearchContainerPaneName() {
				return () -> McKey.key("colorSearch");
			}
		});
	}

	@Nested
	class VisibleValues {
		@Test
		void sortedByTitleWithNilFirstAndRestrainedValueLeftOut() {
			// Ascending titles give nil, amber, Blue, Cyan, Green, Red. Dropping the restrained
			// Green leaves 0, 4, 3, 5, 1.
			assertEquals(colors(0, 4, 3, 5, 1), visible());
		}

		@Test
		void restrainedValueKeptWhenListed() {
			// Passing Green as a value to keep puts it back between Cyan and Red, although the
			// restrain still matches it. The list comes from Red's predefined values.
			assertEquals(colors(0, 4, 3, 5, 2, 1), POPUPS.givenPredefinedValuesOf(colors.get(1)).getVisiblePopupValues(colors.get(2)));
		}

		@Test
		void popupTypeOrderTakesPrecedenceOverAllPopups() {
			configuration.orders.putTS(COLOR, MePopupSortOrder.DESCENDING);
			// The COLOR entry wins over ALL_POPUPS. Descending gives Red, Cyan, Blue, amber, yet
			// nil stays first.
			assertEquals(colors(0, 1, 5, 3, 4), visible());
		}

		@Test
		void inherentKeepsOrdinalOrder() {
			configuration.orders.putTS(MiPopupConfiguration.ALL_POPUPS, MePopupSortOrder.INHERENT);
			// INHERENT sorts by ordinal, still without Green.
			assertEquals(colors(0, 1, 3, 4, 5), visible());
		}
	}

	@Nested
	class Index {
		/**
		 * Without predefined values, its index must come from elsewhere.
		 */
		private final McPopupDataValue cyanWithoutPredefinedValues = new McPopupDataValue(COLOR, 5, McKey.key("CYAN"), "Cyan", null);

		@Test
		void throughOwnPredefinedValues() {
			final McPopupDataValue.McPredefinedValues ownValues = new McPopupDataValue.McPredefinedValues();
			ownValues.addAll(colors(0, 2, 3));
			// Blue's own list nil, Green, Blue sorts to nil, Blue, Green, so its index is 1.
			assertEquals(1, POPUPS.getIndexOf(new McPopupDataValue(COLOR, 3, McKey.key("BLUE"), "Blue", ownValues)));
			// In nil, amber, Blue, Cyan, Green, Red, Green sits at 4: the restrained value itself
			// is counted.
			assertEquals(4, POPUPS.getIndexOf(colors.get(2)));
		}

		@Test
		void throughPopupCache() {
			// Through the cached Red's values, Cyan follows nil, amber and Blue, so its index is
			// 3.
			assertEquals(3, POPUPS.getIndexOf(this.cyanWithoutPredefinedValues));
		}

		@Test
		void ordinalPlusOneWithoutPopupCache() {
			// With the cache off, only the ordinal is left: 5 + 1 = 6. The property is cleared in
			// finally so later tests use the cache again.
			System.setProperty(McSystemProperty.CLIENT_POPUP_CACHE_PREDEFINED_VALUES, "false");
			try {
				assertEquals(6, POPUPS.getIndexOf(this.cyanWithoutPredefinedValues));
			} finally {
				System.clearProperty(McSystemProperty.CLIENT_POPUP_CACHE_PREDEFINED_VALUES);
			}
		}
	}

	@Nested
	class TablePaneValue {
		@Test
		void hiddenValuesLeftOutSortedInRowRangeWithChosenFields() {
			// Under title DESCENDING nil stays first: nil, Red, Green, Cyan, Blue, amber, with
			// Green kept as passed. Offset 1 and count 2 pick Red and Green, and WEIGHT, not a
			// record field, is not output.
			assertEquals("colorSearch [EXIST, row offset 1, row count 2, ROW_RANGE] [{title=Red, ordinal=1}, {title=Green, ordinal=2}]",
				tablePane(CODE).hiddenValuesLeftOut(colors.get(2))
					.sortOrders(McTypeSafe.arrayList(new McSortOrder(POPUP_RECORD_FIELD_TITLE, MeSortType.DESCENDING)))
					.rowRange(new McRowRange(1, 2))
					.fields(McTypeSafe.arrayList(POPUP_RECORD_FIELD_TITLE, POPUP_RECORD_FIELD_ORDINAL, WEIGHT))
					.build().toString());
		}

		@Test
		void restrictionKeepsHiddenValueWithAllFieldsAndRows() {
			// Without hiddenValuesLeftOut, hidden Green still matches. With no fields chosen, each
			// record has all five, and the CODE field carries the title.
			assertEquals("colorSearch [EXIST, row offset 0, row count 2, ALL_ROWS] [{code=, title=, ordinal=0, literalName=, hidden=false}, "
				+ "{code=Green, title=Green, ordinal=2, literalName=GREEN, hidden=true}]",
				tablePane(CODE).restrictionExp(expr().or(expr().eq(POPUP_RECORD_FIELD_ORDINAL).integer(0), expr().eq(POPUP_RECORD_FIELD_ORDINAL).integer(2)))
					.build().toString());
		}

		@Test
		void equalValuesSortedByNextSortOrder() {
			// Sorting hidden ascending puts Green last. The other values follow title descending
			// after nil.
			assertEquals("colorSearch [EXIST, row offset 0, row count 6, ALL_ROWS] [{title=}, {title=Red}, {title=Cyan}, {title=Blue}, {title=amber}, {title=Green}]",
				tablePane(CODE).sortOrders(McTypeSafe.arrayList(new McSortOrder(POPUP_RECORD_FIELD_HIDDEN, MeSortType.ASCENDING),
					new McSortOrder(POPUP_RECORD_FIELD_TITLE, MeSortType.DESCENDING)))
					.fields(McTypeSafe.arrayList(POPUP_RECORD_FIELD_TITLE))
					.build().toString());
		}

		@Test
		void unboundVariableInRestrictionThrows() {
			// WEIGHT can't be bound in the restriction, so build throws instead of matching
			// nothing.
			final McPopupTablePaneValueBuilder builder = tablePane(CODE).restrictionExp(expr().eq(WEIGHT).integer(1));
			assertThrows(McInvalidPopupRestrictionExpException.class, builder::build);
		}

		@Test
		void twoTargetFieldsFail() {
			// fkDescriptor already rejects two target fields, so the McError comes from tablePane,
			// before any build.
			assertThrows(McError.class, () -> tablePane(CODE, McKey.key("name")));
		}
	}

	@Nested
	class Configuration {
		@Test
		void boundFactoryGivesSortTypeAndHiddenValueUntilUnbound() {
			// ASCENDING comes from ALL_POPUPS, and Green is hidden through the ordinal-2 restrain.
			assertEquals(MeSortType.ASCENDING, MePopupConfigurationWrapper.INSTANCE.getSortType(COLOR));
			assertEquals(McBooleanDataValue.TRUE, MePopupConfigurationWrapper.INSTANCE.getHiddenValue(new McEnrichedPopupValue(colors.get(2))));
			// Reads fail from here on, until bindConfiguration binds again before the next test.
			MePopupConfigurationWrapper.Binder.unbindPopupConfigurationFactory(configuration);
			assertThrows(McError.class, () -> MePopupConfigurationWrapper.INSTANCE.getSortType(COLOR));
		}

		@Test
		void restrainsOfTypeAndAllPopupsAddUpButNeverHideNil() {
			configuration.restrains.putTS(COLOR, expr().eq(MiPopupConfiguration.PLACEHOLDER_POPUP_ORDINAL).integer(3));
			// The COLOR restrain (Blue) adds to the ALL_POPUPS one (Green).
			assertEquals(colors(0, 4, 5, 1), visible());
			configuration.restrains.putTS(MiPopupConfiguration.ALL_POPUPS, McExpressionUtil.TRUE);
			// An always-true restrain hides every value but nil.
			assertEquals(colors(0), visible());
		}

		@Test
		void unevaluableRestrainLeavesValueVisible() {
			configuration.restrains.putTS(MiPopupConfiguration.ALL_POPUPS, expr().eq(WEIGHT).bool(true));
			// This replaces the ordinal-2 restrain. Since it can't be evaluated, nothing is
			// hidden, Green included.
			assertEquals(colors(0, 4, 3, 5, 2, 1), visible());
		}

		@Test
		void newFactoryReplacesConfigurationReadBefore() {
			// Reading first shows that a later bind replaces a configuration already obtained.
			assertEquals(MeSortType.ASCENDING, MePopupConfigurationWrapper.INSTANCE.getSortType(COLOR));
			final TestConfiguration otherConfiguration = new TestConfiguration();
			otherConfiguration.orders.putTS(COLOR, MePopupSortOrder.DESCENDING);
			MePopupConfigurationWrapper.Binder.bindPopupConfigurationFactory(otherConfiguration);
			assertEquals(MeSortType.DESCENDING, MePopupConfigurationWrapper.INSTANCE.getSortType(COLOR));
		}

		@Test
		void factoryReboundWhileConfigurationIsReadIsNotOverwrittenByTheOldOne() throws InterruptedException {
			final TestConfiguration otherConfiguration = new TestConfiguration();
			otherConfiguration.orders.putTS(COLOR, MePopupSortOrder.DESCENDING);
			// The rebinding thread is started inside create(), while the main thread is still
			// reading the configuration.
			final Thread rebinding = new Thread(() -> MePopupConfigurationWrapper.Binder.bindPopupConfigurationFactory(otherConfiguration));
			MePopupConfigurationWrapper.Binder.bindPopupConfigurationFactory(() -> {
				rebinding.start();
				// BLOCKED is the state of a thread waiting to enter a synchronized monitor.
				// Waiting for it, or for the thread to end, lets create() return only once the
				// rebind has begun.
				while (rebinding.getState() != Thread.State.BLOCKED && rebinding.getState() != Thread.State.TERMINATED) {
					Thread.onSpinWait();
				}
				return configuration;
			});
			assertEquals(MeSortType.ASCENDING, MePopupConfigurationWrapper.INSTANCE.getSortType(COLOR));
			rebinding.join();
			// After the rebind ends, the configuration read through the old factory must not
			// replace otherConfiguration's DESCENDING.
			assertEquals(MeSortType.DESCENDING, MePopupConfigurationWrapper.INSTANCE.getSortType(COLOR));
		}
	}
}
