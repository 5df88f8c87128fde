/*
 * Formats an order into a single text block and sends it to the printer. Both public methods go
 * through print with a label table and an alignment. print builds the header fields, item lines
 * with their choices and notes, the positive amounts, the total and the payment. It then prints
 * the store name, the block and a closing line, and cuts the paper. The helpers field, row and pad
 * lay out each line to SunmiPrinter.LINE_WIDTH.
 */
package com.synorel.partner.utilities.sunmiutils;

import android.app.Activity;
import android.content.Context;

import com.sunmi.printer.SunmiPrinter;
import com.synorel.partner.R;
import com.synorel.partner.model.CustomizationItem;
import com.synorel.partner.model.Customizations;
import com.synorel.partner.model.Item;
import com.synorel.partner.model.ItemSummary;
import com.synorel.partner.utilities.Constants;
import com.synorel.partner.utilities.DeviceManagerUtil;
import com.synorel.partner.utilities.ExtenstionMethods;
import com.synorel.partner.utilities.PreferenceManager;

/**
 * Prints order receipts on the built-in printer of a Sunmi device. The printer is bound once by
 * initSunmiPrinterService on a Sunmi device; on other devices there is no printer and printing
 * does nothing.
 */
public class SunmiPrintHelper {

    /**
     * Eager singleton, so the printer binding lives on this one instance and every caller shares
     * it.
     */
    private static final SunmiPrintHelper instance = new SunmiPrintHelper();

    /**
     * print relies on this index order: 0–3 header fields, 4–10 in the same order as its amounts
     * array, 11 total, 12 payment, 13 note and 14 closing line. ARABIC must keep the same order
     * and length.
     */
    private static final String[] ENGLISH = {"Order No", "Date", "Customer", "Phone", "Gross Total",
            "Delivery Fee", "Discount", "Tax", "Municipality Tax", "Tourism Tax", "VAT", "Total",
            "Payment", "Note", "Thank you!"};
    private static final String[] ARABIC = {"رقم الطلب", "التاريخ", "العميل", "الهاتف", "المجموع",
            "رسوم التوصيل", "الخصم", "الضريبة", "ضريبة البلدية", "ضريبة السياحة", "ضريبة القيمة المضافة",
            "الإجمالي", "طريقة الدفع", "ملاحظة", "شكرا لكم"};

    /**
     * Null until initSunmiPrinterService binds it, and print returns early while it is null.
     */
    private SunmiPrinter printer;

    public static SunmiPrintHelper getInstance() {
        return instance;
    }

    public void initSunmiPrinterService(Context context) {
        // The null check keeps the first binding across repeated calls, and a context that is not
        // an Activity never binds, even on a Sunmi device.
        if (printer == null && context instanceof Activity && DeviceManagerUtil.isSunmiDevice((Activity) context)) {
            printer = SunmiPrinter.bind(context);
        }
    }

    public void printReciept(Context context, ItemSummary order) {
        print(context, order, ENGLISH, SunmiPrinter.ALIGN_LEFT);
    }

    /**
     * Arabic labels, right aligned. Item names come from the localised getters, which give the
     * Arabic names when Arabic is the user's language.
     */
    public void printArabReciept(Context context, ItemSummary order) {
        print(context, order, ARABIC, SunmiPrinter.ALIGN_RIGHT);
    }

    private void print(Context context, ItemSummary order, String[] label, int alignment) {
        if (printer == null) {
            return;
        }
        // Currency label placed before every amount and every priced choice.
        String omr = context.getString(R.string.omr);
        String store = new PreferenceManager(context).getString(Constants.PREF_STORE_NAME);
        StringBuilder sb = new StringBuilder();
        field(sb, label[0], order.getOrderNo());
        field(sb, label[1], ExtenstionMethods.toSimpleDate(order.getOrderDateTime()));
        // Adds the space only before a last name, and trim drops it when there is no first name: a
        // last name alone, "Doe", gives " Doe", which prints as "Doe".
        String customer = (ExtenstionMethods.isNotEmptyString(order.getCustomerFirstName()) ? order.getCustomerFirstName() : "")
                + (ExtenstionMethods.isNotEmptyString(order.getCustomerLastName()) ? " " + order.getCustomerLastName() : "");
        field(sb, label[2], customer.trim());
        field(sb, label[3], order.getCustomerPhoneNumber());
        sb.append(pad(SunmiPrinter.LINE_WIDTH, '-')).append('\n');

        for (Item item : order.getItems()) {
            // Quantity 2 of "Milk" with unit "kg" and once-per-unit 1 gives "2 x Milk(1 kg)".
            String name = item.getQuantity() + " x " + item.getName(context);
            if (ExtenstionMethods.isNotEmptyString(item.getUnit())) {
                name += "(" + item.getOncePerUnit() + " " + item.getUnit() + ")";
            }
            row(sb, name, omr + " " + ExtenstionMethods.getDecimal(item.getItemTotal()));
            for (Customizations customization : item.getCustomizations()) {
                if (ExtenstionMethods.isNotEmptyString(customization.getName(context))) {
                    sb.append("  ").append(customization.getName(context)).append('\n');
                }
                for (CustomizationItem choice : customization.getCustomizationItemList()) {
                    // A choice's count is per item, so it is multiplied by the item quantity: 2 of
                    // a choice on 3 items prints "6x".
                    sb.append("    ").append(choice.getQuantity() * item.getQuantity()).append("x ").append(choice.getItemName(context));
                    // Free choices print without a price.
                    if (choice.getPrice() > 0) {
                        sb.append(" (").append(omr).append(' ').append(ExtenstionMethods.getDecimal(choice.getPrice())).append(')');
                    }
                    sb.append('\n');
                }
            }
            if (ExtenstionMethods.isNotEmptyString(item.getSpecialNote())) {
                // Per-item notes reuse the note label at index 13.
                sb.append("  ").append(label[13]).append(": ").append(item.getSpecialNote()).append('\n');
            }
        }
        sb.append(pad(SunmiPrinter.LINE_WIDTH, '-')).append('\n');

        // Like the order screen, amounts that are not positive are left out; the total always prints.
        double[] amounts = {order.getGrossTotal(), order.getDeliveryFee(), order.getDiscount(), order.getTax(),
                order.getMunicipalityTax(), order.getTourismTax(), order.getVat()};
        // amounts[i] pairs with label[4 + i], so this order must match the label tables; for
        // example, i = 2 is the discount and uses label[6].
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] > 0) {
                row(sb, label[4 + i], omr + " " + ExtenstionMethods.getDecimal(amounts[i]));
            }
        }
        row(sb, label[11], omr + " " + ExtenstionMethods.getDecimal(order.getTotal()));
        // This is a reference comparison, so only the ARABIC table itself selects the Arabic
        // payment name, and an empty Arabic name falls back to the English one.
        boolean arabic = label == ARABIC && ExtenstionMethods.isNotEmptyString(order.getPaymentMethodArabicName());
        field(sb, label[12], arabic ? order.getPaymentMethodArabicName() : order.getPaymentMethod());
        // A null note goes to field unchanged; any other note is trimmed first.
        field(sb, label[13], order.getNote() != null ? order.getNote().trim() : null);
        sb.append(pad(SunmiPrinter.LINE_WIDTH, '-')).append('\n');

        // The store name is centred on top, the body uses the requested alignment and the closing
        // line is centred again, so each alignment must be set before the printText it applies to.
        printer.setAlignment(SunmiPrinter.ALIGN_CENTER);
        if (ExtenstionMethods.isNotEmptyString(store)) {
            printer.printText(store + "\n");
        }
        printer.setAlignment(alignment);
        printer.printText(sb.toString());
        printer.setAlignment(SunmiPrinter.ALIGN_CENTER);
        printer.printText(label[14] + "\n");
        printer.lineWrap(3);
        printer.cutPaper();
    }

    /** "label: value" on one line, left out when the value is empty. */
    private static void field(StringBuilder sb, String label, String value) {
        if (ExtenstionMethods.isNotEmptyString(value)) {
            sb.append(label).append(": ").append(value).append('\n');
        }
    }

    /** Text at the start of the line and the amount at its end; a long text puts the amount on the next line. */
    private static void row(StringBuilder sb, String text, String amount) {
        // If LINE_WIDTH were 32, a 20-character text and a 9-character amount would leave a gap of
        // 3, ending the amount flush at column 32.
        int gap = SunmiPrinter.LINE_WIDTH - text.length() - amount.length();
        if (gap < 1) {
            // With no room for a gap, the text takes its own line and the amount goes on the next
            // line, right-aligned by padding of the width minus the amount's length.
            sb.append(text).append('\n').append(pad(SunmiPrinter.LINE_WIDTH - amount.length(), ' '));
        } else {
            sb.append(text).append(pad(gap, ' '));
        }
        sb.append(amount).append('\n');
    }

    private static String pad(int n, char c) {
        // Builds n NUL characters and replaces them with c; Math.max turns a negative n into an
        // empty string instead of a NegativeArraySizeException.
        return new String(new char[Math.max(n, 0)]).replace('\0', c);
    }
}
