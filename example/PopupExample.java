// The library's one example: it does the caller's part (a popup configuration factory, popup values, a foreign key descriptor) and runs every job.
// Run it with: mvn -q compile exec:exec
import com.zalralix.api.cache.McPopupDataValueCache;
import com.zalralix.api.configuration.coupling.MiPopupConfiguration;
import com.zalralix.api.data.datavalue.McBooleanDataValue;
import com.zalralix.api.data.datavalue.McPopupDataValue;
import com.zalralix.api.query.McRowRange;
import com.zalralix.api.query.McSortOrder;
import com.zalralix.api.utils.container.MiContainerPaneName;
import com.zalralix.api.workspace.request.connection.MiForeignKeyDescriptor;
import com.zalralix.container.popup.util.McInvalidPopupRestrictionExpException;
import com.zalralix.container.popup.util.MePopupConfigurationWrapper;
import com.zalralix.container.popup.util.MePopupFilteringAndSorting;
import com.zalralix.expression.MiExpression;
import com.zalralix.util.McKey;
import com.zalralix.util.MiKey;
import com.zalralix.util.typesafe.McHashSet;
import com.zalralix.util.typesafe.McTypeSafe;
import com.zalralix.util.typesafe.MiMap;
import com.zalralix.util.typesafe.MiSet;

import java.util.List;

import static com.zalralix.api.container.McPopupContainerSpecFactory.POPUP_RECORD_FIELD_ORDINAL;
import static com.zalralix.api.container.McPopupContainerSpecFactory.POPUP_RECORD_FIELD_TITLE;
import static com.zalralix.api.expression.builder.McSimpleExpressionBuilder.expr;

/**
 * Runs the popup jobs one after another on one set of color values and prints each result with its
 * step number.
 */
public class PopupExample {
	/**
	 * The popup type shared by all five example values and by the foreign key's single target
	 * field.
	 */
	private static final MiKey COLOR = McKey.key("color");

	public static void main(final String[] args) {
		// The popup configuration (MCSL): every popup ascending, the value with ordinal 2 restrained
		final MiPopupConfiguration configuration = new MiPopupConfiguration() {
			@Override
			public MiMap<MiKey, MePopupSortOrder> getPopupOrders() {
				// Each call builds a new map, keyed by ALL_POPUPS, so the ascending order is
				// stored under the wildcard key and not under COLOR by name.
				final MiMap<MiKey, MePopupSortOrder> orders = McTypeSafe.createHashMap();
				orders.putTS(ALL_POPUPS, MePopupSortOrder.ASCENDING);
				return orders;
			}

			@Override
			public MiMap<MiKey, MiExpression<McBooleanDataValue>> getPopupRestrains() {
				final MiMap<MiKey, MiExpression<McBooleanDataValue>> restrains = McTypeSafe.createHashMap();
				// Evaluates to TRUE only when $popupOrdinal is bound to an McIntegerDataValue
				// equal to 2, because equalsTS also compares the exact class.
				restrains.putTS(ALL_POPUPS, expr().eq(PLACEHOLDER_POPUP_ORDINAL).integer(2));
				return restrains;
			}
		};
		// Binds a factory that returns this same configuration object on every create call.
		MePopupConfigurationWrapper.Binder.bindPopupConfigurationFactory(() -> configuration);

		final McPopupDataValue.McPredefinedValues colors = new McPopupDataValue.McPredefinedValues();
		// The index in this array becomes the ordinal, so the values are added in ordinal order, 0
		// to 4.
		final String[] titles = { "", "Red", "Green", "Blue", "amber" };
		for (int ordinal = 0; ordinal < titles.length; ordinal++) {
			// Literal names are the upper-cased titles: index 4 gives ordinal 4, key AMBER and
			// title amber. Each value also carries the colors list it is being added to.
			colors.add(new McPopupDataValue(COLOR, ordinal, McKey.key(titles[ordinal].toUpperCase()), titles[ordinal], colors));
		}
		// Caches Red, whose predefined list holds all five colors, under COLOR, so any later COLOR
		// value can be matched to that list.
		McPopupDataValueCache.INSTANCE.put(colors.get(1));

		final MePopupFilteringAndSorting.Builder popups = MePopupFilteringAndSorting.INSTANCE.givenPopupValues(colors);
		System.out.println("1. Visible values: " + popups.getVisiblePopupValues());
		// Passes Green (ordinal 2) as the value to be listed among the visible ones.
		System.out.println("   with color.GREEN listed: " + popups.getVisiblePopupValues(colors.get(2)));

		// Built with no predefined values of its own. It equals colors.get(3) because both have
		// type COLOR and ordinal 3, and it prints as color.BLUE.
		final McPopupDataValue blue = new McPopupDataValue(COLOR, 3, McKey.key("BLUE"), "Blue", null);
		System.out.println("2. Index of " + blue + " (found through the popup cache): " + MePopupFilteringAndSorting.INSTANCE.getIndexOf(blue));

		// Points the foreign key at the COLOR field, with a search pane named colorSearch that is
		// given as a lambda.
		final MiForeignKeyDescriptor fkDescriptor = new MiForeignKeyDescriptor() {
			@Override
			public MiSet<MiKey> getTargetFieldNames() {
				return new McHashSet<>(List.of(COLOR));
			}

			@Override
			public MiContainerPaneName getSearchContainerPaneName() {
				return () -> McKey.key("colorSearch");
			}
		};
		// Asks for the titles sorted in descending order, with row offset 1 and row count 2, and
		// returns the title and ordinal fields.
		System.out.println("3. Table pane value: " + popups.fkDescriptor(fkDescriptor)
			.hiddenValuesLeftOut()
			.sortOrders(McTypeSafe.arrayList(new McSortOrder(POPUP_RECORD_FIELD_TITLE, McSortOrder.MeSortType.DESCENDING)))
			.rowRange(new McRowRange(1, 2))
			.fields(McTypeSafe.arrayList(POPUP_RECORD_FIELD_TITLE, POPUP_RECORD_FIELD_ORDINAL))
			.build());

		try {
			// The catch below prints the exception raised for a restriction on weight, which is
			// not one of the four popup record fields.
			popups.fkDescriptor(fkDescriptor).restrictionExp(expr().eq(McKey.key("weight")).integer(1)).build();
		} catch (final McInvalidPopupRestrictionExpException e) {
			System.out.println("4. A restriction on a field that popup records lack: " + e.getMessage() + " (" + e.getCause().getMessage() + ")");
		}
	}
}
