/*
 * Runs one opcode per execute call against int and reference stacks that share a single stack
 * pointer, and trades values with the caller through the public input and output fields. The
 * caller sets refInput or intInput before an opcode that consumes one, and reads refOutput or
 * intOutput after an opcode that produces one. Opcode 2 marks a window of popped slots, which
 * opcodes 3 and 24 then read in order through readIndex. Any opcode outside 1 to 32 comes back as
 * the return value.
 */
package com.stripe.cots.aidlservice.simulated;

// Small stack machine: locals live in refStack[8..10], the operand stacks share one stack pointer.
public class StackInterpreter {
    private final int[] intStack = new int[11];
    private final long[] longStack = new long[11];
    private final float[] floatStack = new float[11];
    private final double[] doubleStack = new double[11];
    public Object refInput;
    /**
     * The operand stack grows up from slot 0 in the same array that holds the locals, so a
     * reference pushed at slot 8 or above overwrites a local. Any push past slot 10 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final Object[] refStack = new Object[11];
    public Object refOutput;
    public int intOutput;
    public int intInput;
    /**
     * Next free slot, used in step by the int and reference arrays, so pushing an int at slot n
     * leaves refStack[n] as it was.
     */
    private int stackPointer;
    /**
     * Stays -1 until opcode 2 sets a read window; a read before that throws
     * ArrayIndexOutOfBoundsException.
     */
    private int readIndex;
    public StackInterpreter(Object obj0, Object obj1){
        refStack[8] = obj0;
        refStack[9] = obj1;
        stackPointer = 0;
        readIndex = -1;
    }
    // Runs one opcode; returns 0 when handled, otherwise the opcode itself.
    public int execute(int index) {
        switch (index) {
            case 1:
                refStack[stackPointer++] = refInput;
                break;
            case 2:
                // Drops intInput slots and points readIndex at the lowest of them. With
                // stackPointer 5 and intInput 3, stackPointer and readIndex both become 2, and
                // opcodes 3 and 24 then read slots 2, 3 and 4 in turn.
                stackPointer -= intInput;
                readIndex = stackPointer;
                break;
            case 3:
                refOutput = refStack[readIndex];
                // Clears each slot as it is read, so the stack no longer holds that reference.
                refStack[readIndex++] = null;
                break;
            case 4:
                refStack[stackPointer] = refStack[8];
                stackPointer += 1;
                break;
            case 5:
                // Pops the top reference into local slot 10 and nulls the slot it left.
                refStack[10] = refStack[--stackPointer];
                refStack[stackPointer] = null;
                break;
            case 6:
                refStack[stackPointer] = refStack[10];
                stackPointer += 1;
                break;
            case 7:
                // Pushes 2 twice and reduces them to 2 % 2, so the net effect is pushing one 0.
                intStack[stackPointer] = 2;
                stackPointer += 1;
                intStack[stackPointer] = 2;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            case 8:
                stackPointer -= 1;
                refStack[stackPointer] = null;
                break;
            case 9:
                // Hands out the top reference and nulls its slot without moving stackPointer.
                refOutput = refStack[stackPointer - 1];
                refStack[stackPointer - 1] = null;
                break;
            case 10:
                break;
            case 11:
                intStack[stackPointer] = intInput;
                stackPointer += 1;
                break;
            case 12:
                intStack[stackPointer] = 91;
                stackPointer += 1;
                break;
            case 13:
                // Duplicates the top two ints in order: a b becomes a b a b.
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                break;
            case 14:
                // Does the same duplication as opcode 13, then pushes -1, giving a b a b -1.
                intStack[stackPointer + 1] = intStack[stackPointer - 1];
                intStack[stackPointer] = intStack[stackPointer - 2];
                stackPointer += 2;
                intStack[stackPointer] = -1;
                stackPointer += 1;
                break;
            case 15:
                stackPointer -= 1;
                // Pops the top int and XORs it into the one below.
                intStack[stackPointer - 1] ^= intStack[stackPointer];
                break;
            case 16:
                // With stackPointer 6, slot 4 becomes slot 4 XOR slot 5 and its reference is
                // cleared. Slot 2 then becomes slot 2 AND slot 3, leaving stackPointer at 3.
                stackPointer -= 1;
                intStack[stackPointer - 1] ^= intStack[stackPointer];
                stackPointer -= 1;
                refStack[stackPointer] = null;
                stackPointer -= 1;
                intStack[stackPointer - 1] &= intStack[stackPointer];
                break;
            case 17:
                // Rotates the top three ints so the top goes to the bottom: a b c becomes c a b.
                // The copy pushed first is dropped again and its reference slot nulled.
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                int temp0 = intStack[stackPointer - 1];
                intStack[stackPointer - 2] = intStack[stackPointer - 3];
                intStack[stackPointer - 3] = intStack[stackPointer - 4];
                intStack[stackPointer - 4] = temp0;
                stackPointer -= 1;
                refStack[stackPointer] = null;
                break;
            case 18:
                stackPointer -= 1;
                // Pops the top int and ORs it into the one below.
                intStack[stackPointer - 1] |= intStack[stackPointer];
                break;
            case 19:
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                break;
            case 20:
                // XOR with -1 flips every bit, then the top two swap: a b becomes ~b a, so 3 5
                // gives -6 3.
                intStack[stackPointer] = -1;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] ^= intStack[stackPointer];
                int temp1 = intStack[stackPointer - 1];
                intStack[stackPointer - 1] = intStack[stackPointer - 2];
                intStack[stackPointer - 2] = temp1;
                break;
            case 21:
                // Pops and clears a reference slot, then pops and subtracts: a b r becomes a - b.
                stackPointer -= 1;
                refStack[stackPointer] = null;
                stackPointer -= 1;
                intStack[stackPointer - 1] -= intStack[stackPointer];
                break;
            case 22:
                // Decrements the top int by one, by pushing 1 and subtracting.
                intStack[stackPointer] = 1;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] -= intStack[stackPointer];
                break;
            case 23:
                // Keeps x and pushes x % 128. Java's remainder keeps the sign, so -130 gives -2.
                intStack[stackPointer] = intStack[stackPointer - 1];
                stackPointer += 1;
                intStack[stackPointer] = 128;
                stackPointer += 1;
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            case 24:
                // Reads the next int from the window set by opcode 2.
                intOutput = intStack[readIndex++];
                break;
            case 25:
                intStack[stackPointer] = 2;
                stackPointer += 1;
                break;
            case 26:
                stackPointer -= 1;
                // Pops the top int as a flag; any nonzero value yields 1.
                intOutput = intStack[stackPointer] != 0 ? 1 : 0;
                break;
            case 27:
                // Pops the divisor and leaves the remainder in the slot below; a zero divisor
                // throws ArithmeticException.
                stackPointer -= 1;
                intStack[stackPointer - 1] %= intStack[stackPointer];
                break;
            case 28:
                // Reserves a stack slot holding a null reference.
                refStack[stackPointer] = null;
                stackPointer += 1;
                break;
            case 29:
                stackPointer -= 1;
                intOutput = intStack[stackPointer];
                break;
            case 30:
                intStack[stackPointer] = 0;
                stackPointer += 1;
                break;
            case 31:
                intStack[stackPointer] = 1;
                stackPointer += 1;
                break;
            case 32:
                // Clears only the slots below stackPointer, so the locals from slot 8 survive
                // whenever stackPointer is 8 or less. The stack then holds refInput alone.
                for (int i0 = stackPointer - 1; i0 >= 0; i0--) {
                    refStack[i0] = null;
                }
                stackPointer = 1;
                refStack[0] = refInput;
                break;
            default:
                return index;
        };
        return 0;
    }
}
