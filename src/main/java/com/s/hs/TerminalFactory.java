/*
 * Maps a format string to a ValidatorChain holding one validator, chosen by the letter code that
 * LengthSpec extracts from the format. The full format is passed on to that validator.
 */
package com.s.hs;

public class TerminalFactory {

    public static ValidatorChain createTerminal(String format) {
        String code = LengthSpec.getFormatLetters(format);
        ValidatorChain chain = new ValidatorChain();
        // Matching ignores case, so "AN" and "an" both pick AlphanumericValidator. Any other code,
        // such as "x", throws IllegalArgumentException.
        return switch (code.toLowerCase()) {
            case "a" ->
                    chain.add(new AlphabeticValidator(format));
            case "b" ->
                    chain.add(new LengthValidator(format));
            case "n" ->
                    chain.add(new DigitValidator(format));
            case "an" ->
                    chain.add(new AlphanumericValidator(format));
            case "cn" ->
                    chain.add(new NumericValidator(format));
            case "ans" ->
                    chain.add(new AsciiValidator(format));
            default -> {
                throw new IllegalArgumentException("Incorrect format");
            }
        };
    }
}
