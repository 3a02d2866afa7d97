/*
 * Static checks that each take a form field or string, trim it, and return true only when the text
 * passes length and format rules. The bounds are public static ints that are read on every call,
 * so changing one changes all later checks. Most checks treat empty text as invalid. The
 * tax-number check is the exception: it accepts empty text and runs a weighted checksum on ten
 * digits.
 */
package com.galroto.wifi.lifebooster.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    /**
     * Phone bounds are inclusive and count every character after trimming, including spaces,
     * dashes and a leading plus.
     */
    public static int MAX_PHONE_LENGTH = 15;
    public static int MIN_PHONE_LENGTH = 9;

    public static int MIN_PASSWORD_LENGTH = 6;
    public static int MIN_NAME_LENGTH = 2;
    public static int NIP_LENGTH = 10;
    public static int ZIP_LENGTH = 6;
    public static int MIN_REG_PLATE_LENGTH = 6;
    public static int MAX_REG_PLATE_LENGTH = 11;
    public static int MIN_DISCOUNT_CODE_LENGTH = 4;


    public static boolean validateName(EditText value) {
        String name = value.getText().toString().trim();

        if (name.isEmpty() || !isValidName(name)) {
            return false;
        }
        return true;
    }

    /**
     * The length is taken after lowercasing, and the pattern below decides validity. A single
     * letter such as "a" fails the two-character minimum before the regex runs.
     */
    private static boolean isValidName(String name) {
        name = name.toLowerCase();
        int lenght = name.length();

        if (lenght < MIN_NAME_LENGTH){
            return false;
        }

        // Letters of any alphabet, spaces, dots, apostrophes and hyphens
        Pattern pattern = Pattern.compile("^[\\p{L} .'-]+$");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    public static boolean validateEmail(EditText value) {
        String email = value.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            return false;
        }
        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The value must not be null. The length is measured after trimming, so "  abc12 " becomes
     * "abc12", whose 5 characters are below the minimum of 6, and the result is false.
     */
    public static boolean validatePassword(String value) {
        String password = value.trim();

        if (password.isEmpty() || password.length() < MIN_PASSWORD_LENGTH) {
            return false;
        }
        return true;
    }

    /**
     * Both values are compared after trimming, so "secret " and "secret" count as equal. Two empty
     * values fail even though they match.
     */
    public static boolean validateRePassword(String value, String value2) {
        String password = value.trim();
        String password2 = value2.trim();

        if (password.isEmpty() || password2.isEmpty() || !password.equals(password2)) {
            return false;
        }
        return true;
    }

    public static boolean validatePhone(EditText value) {
        String phone = value.getText().toString().trim();

        // Both the platform phone pattern and the 9–15 length range must pass. For example, "+48
        // 123 456 789" is 15 characters long and stays within range.
        if (phone.isEmpty() || !isValidPhoneNumber(phone)
                || phone.length() < MIN_PHONE_LENGTH || phone.length() > MAX_PHONE_LENGTH) {
            return false;
        }
        return true;
    }

    private static boolean isValidPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }

    public static boolean isValidDiscountCode(EditText value) {
        String number = value.getText().toString().trim();

        // There is a lower bound only: any trimmed text of 4 or more characters passes, whatever
        // those characters are.
        return number.length() >= MIN_DISCOUNT_CODE_LENGTH;
    }

    /**
     * Hyphens are removed first, so "123-456-32-18" is checked as "1234563218". Empty input
     * returns true. Otherwise the text needs exactly 10 digits, must not be all zeros, and must
     * have a last digit equal to the weighted sum of the first nine digits mod 11.
     */
    public static boolean validateNip(EditText value) {
        String nip = value.getText().toString().trim();
        nip = nip.replaceAll("-", "");

        if (nip.isEmpty()){
            return true;
        }

        if (nip.length() != NIP_LENGTH){
            return false;
        }

        if (nip.equalsIgnoreCase("0000000000")){
            return false;
        }

        int[] weight = {6, 5, 7, 2, 3, 4, 5, 6, 7};
        int controlSum = 0;
        int cnt;
        String symbol;

        // Only ASCII digits reach this point, so Integer.valueOf cannot throw
        // NumberFormatException.
        if (!nip.matches("[0-9]+")){
            return false;
        }

        int controlDigit = Integer.valueOf(nip.substring(nip.length() - 1));

        for(cnt = 0; cnt < nip.length() - 1; cnt++){
            symbol = String.valueOf(nip.charAt(cnt));
            // Example "1234563218": 1·6+2·5+3·7+4·2+5·3+6·4+3·5+2·6+1·7 = 118. 118 mod 11 is 8,
            // which equals the last digit, so the number is valid.
            controlSum += Integer.valueOf(symbol) * weight[cnt];
        }

        // A remainder of 10 can never equal a single digit, so every number whose sum gives 10 is
        // rejected.
        if (controlSum % 11 != controlDigit){
            return false;
        }

        return true;
    }

    public static boolean validateZip(EditText value) {
        String zip = value.getText().toString().trim();

        // Only the trimmed length is checked, and it must be exactly 6. "12-345" passes, as would
        // any other six characters.
        if (zip.length() != ZIP_LENGTH){
            return false;
        }

        return true;
    }

    /**
     * This and the street-number, city and company checks only require non-blank text after
     * trimming.
     */
    public static boolean validateStreet(EditText value) {
        String street = value.getText().toString().trim();

        if (street.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean validateStreetNumber(EditText value) {
        String streetNumber = value.getText().toString().trim();

        if (streetNumber.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean validateCity(EditText value) {
        String city = value.getText().toString().trim();

        if (city.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean validateRegistrationPlate(EditText value) {
        String plate = value.getText().toString().trim();

        if (plate.isEmpty() || !isValidRegPlate(plate)) {
            return false;
        }
        return true;
    }

    private static boolean isValidRegPlate(String name) {
        name = name.toLowerCase();
        int lenght = name.length();

        // The bounds 6 and 11 are both inclusive. No character rules are applied.
        if (lenght < MIN_REG_PLATE_LENGTH || lenght > MAX_REG_PLATE_LENGTH){
            return false;
        }

        return true;
    }

    public static boolean validateCompany(EditText value) {
        String company = value.getText().toString().trim();

        if (company.isEmpty()) {
            return false;
        }
        return true;
    }
}
