/*
 * Converts between byte arrays and standard Base64 text using two lookup tables built once in the
 * static initializer. encode takes the input three bytes at a time and writes four table
 * characters per group, then pads a one- or two-byte remainder with '='. decode strips whitespace
 * from a char copy and requires a multiple of four characters. It decodes every group but the last
 * strictly, then handles the last group on its own so it can accept one or two '=' and trim the
 * result. Malformed input makes decode return null instead of throwing.
 */
package com.ixrano.courier.Utils;

public final class Base642 {

    /**
     * Written by encode and matched by isPadChar; it has no entry in decodetable, so isValidChar
     * rejects it.
     */
    private static char pad = '=';

    /**
     * Maps an ASCII code 0–127 to its 6-bit value; all other slots hold 0xff, which reads back as
     * -1 and marks the character invalid.
     */
    private static byte[] decodetable;

    /**
     * Maps 0–25 to 'A'–'Z', 26–51 to 'a'–'z', 52–61 to '0'–'9', 62 to '+' and 63 to '/'.
     */
    private static char[] encodetable;

    static {
        decodetable = new byte[0x80];

        for (int i = 0; i < decodetable.length; i++)
        {
            decodetable[i] = (byte) 0xff;
        }

        for (int i = 'Z'; i >= 'A'; i--)
        {
            decodetable[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--)
        {
            decodetable[i] = (byte) (26 + i - 'a');
        }

        for (int i = '9'; i >= '0'; i--)
        {
            decodetable[i] = (byte) (52 + i - '0');
        }

        decodetable['+'] = 62;

        decodetable['/'] = 63;

        encodetable = new char[64];

        // encode table
        for (int i = 0; i <= 25; i++)

            encodetable[i] = (char) ('A' + i);
        int x = 0;
        for (int i = 26; i <= 51; i++)
            {

            encodetable[i] = (char) ('a' + x);
            x++;
        }
        int y = 0;
        for (int i = 52; i <= 61; i++)
            {

            encodetable[i] = (char) ('0' + y);
            y++;
        }
        encodetable[62] = '+';
        encodetable[63] = '/';

    }

    /**
     * Moves the non-whitespace characters to the front in place and returns their count; slots
     * past that count keep stale characters, so callers read only the first count entries. Null
     * yields 0.
     */
    private static int removeWhiteSpace(char[] data)
    {
        if (data == null)
        {
            return 0;
        }

        // move the non-whitespace characters to the front and count them
        int counter = 0;
        for (int i = 0; i < data.length; i++)
        {
            if (!isWhiteSpace(data[i]))
            {
                data[counter++] = data[i];
            }
        }
        return counter;
    }

    /**
     * Null gives null and an empty array gives ""; otherwise the output has 4 * ceil(length / 3)
     * characters, e.g. 5 bytes give 8.
     */
    public static String encode(byte[] data)
    {

        if (data == null)
        {
            return null;
        }

        int datalength = data.length * 8;
        if (datalength == 0)
        {
            return "";
        }
        // datalength is a multiple of 8, so the remainder is only 0, 8 or 16, selecting no
        // padding, "=" after three characters, or "==" after two.
        int paddingbits = (datalength % 24);
        char encodedData[] = new char[paddingbits == 0 ? (datalength / 24) * 4
                : (datalength / 24 + 1) * 4];

        int i = 0;
        int k = 0;
        int tripletCount = datalength / 24;

        while (i < tripletCount)
        {

            byte a = data[k++];
            byte b = data[k++];
            byte c = data[k++];

            byte sigbit1 = (byte) (b & 0x0f); // second 4 bit
            byte sigbit2 = (byte) (a & 0x03); // last 2 bits
            // >> sign-extends a negative byte, and the XOR clears the copied sign bits: 0x80 >> 2
            // is 0xFFFFFFE0, ^0xC0 casts to 32. The masks 0xF0 and 0xFC do the same for shifted2
            // and shifted3, keeping every index in 0–63.
            byte shifted1 = (byte) ((a & 0x80) == 0 ? a >> 2 : (a >> 2) ^ 0xC0);
            byte shifted2 = (byte) ((b & 0x80) == 0 ? b >> 4 : (b >> 4) ^ 0xF0);
            byte shifted3 = (byte) ((c & 0x80) == 0 ? c >> 6 : (c >> 6) ^ 0xFC);

            // For "Man" (0x4D 0x61 0x6E): 19 'T', 6 | 1<<4 = 22 'W', 1<<2 | 1 = 5 'F', 0x6E & 0x3F
            // = 46 'u', giving "TWFu".
            int position = i * 4;
            // Convert the three bytes to an integer; then convert
            // the integer into four characters.
            encodedData[position++] = encodetable[shifted1];
            encodedData[position++] = encodetable[(shifted2 | sigbit2 << 4)];
            encodedData[position++] = encodetable[(sigbit1 << 2 | shifted3)];
            encodedData[position++] = encodetable[(c & 0x3f)];
            i++;
        }

        // check padding bits
        switch (paddingbits)
            {
            // no padding
            case 0:
            {

                break;
            }
            // one padded character
            case 8:
            {
                // One leftover byte: 0x4D gives 'T', then (0x4D & 3) << 4 = 16 'Q', so "TQ==".
                byte a = data[k++];
                byte ls2bits = (byte) (a & 0x03); // last 2 bits
                byte shifted1 = (byte) ((a & 0x80) == 0 ? a >> 2 : (a >> 2) ^ 0xC0);

                int position = i * 4;

                // Convert the three bytes to an integer; then convert
                // the integer into four characters.
                encodedData[position++] = encodetable[shifted1];
                encodedData[position++] = encodetable[(ls2bits << 4)];
                encodedData[position++] = pad;
                encodedData[position++] = pad;
                break;
            }
            // two padded characters
            case 16:
            {
                // Two leftover bytes: 0x4D 0x61 give "TWE=", the third index being (0x61 & 0x0F)
                // << 2 = 4.
                byte a = data[k++];
                byte b = data[k++];
                byte sigbit1 = (byte) (b & 0x0f); // second 4 bit
                byte sigbit2 = (byte) (a & 0x03); // last 2 bits
                byte shifted1 = (byte) ((a & 0x80) == 0 ? a >> 2 : (a >> 2) ^ 0xC0);
                byte shifted2 = (byte) ((b & 0x80) == 0 ? b >> 4 : (b >> 4) ^ 0xF0);

                int position = i * 4;

                // Convert the three bytes to an integer; then convert
                // the integer into four characters.
                encodedData[position++] = encodetable[shifted1];
                encodedData[position++] = encodetable[(shifted2 | sigbit2 << 4)];
                encodedData[position++] = encodetable[(sigbit1 << 2)];
                encodedData[position++] = pad;
                break;
            }
            default:
            {
            }

            }

        // return encoded String
        return new String(encodedData);

    }

    /**
     * Returns a boolean that indicates whether a supplied character is white
     * space.
     */
    private static boolean isWhiteSpace(char c)
    {
        // Form feed and other whitespace are kept and later fail isValidChar.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    /**
     * Returns null for null input, a whitespace-free length not divisible by four, any character
     * outside the alphabet, '=' outside the last two positions, or nonzero bits left before
     * padding.
     */
    public static byte[] decode(String encodestring)
    {
        if (encodestring == null)
        {
            return null;
        }
        // Remove all whitespace.
        char EncodedTemp[] = encodestring.toCharArray();
        int cellcount = removeWhiteSpace(EncodedTemp);

        // length is not multiple of 4
        if (cellcount % 4 != 0)
        {
            return null;
        }

        // input string is empty
        int number = cellcount / 4;

        if (number == 0)
        {
            return new byte[0];
        }
        // gets the length

        byte decodedArray[] = new byte[number * 3];

        int index = 0;
        int j = 0;
        // Stopping at number - 1 leaves the final group, the only place padding is accepted, to
        // the code below.
        for (int i = 0; i < number - 1; i++)
        {

            char tem1 = EncodedTemp[index++];
            if (!isValidChar(tem1))
            {
                return null;
            }
            char tem2 = EncodedTemp[index++];
            if (!isValidChar(tem2))
            {
                return null;
            }
            char tem3 = EncodedTemp[index++];
            if (!isValidChar(tem3))
            {
                return null;
            }
            char tem4 = EncodedTemp[index++];
            if (!isValidChar(tem4))
            {
                return null;
            }
            byte a, b, c, d;
            a = decodetable[tem1];
            b = decodetable[tem2];
            c = decodetable[tem3];
            d = decodetable[tem4];

            // Byte one is a's six bits plus b's top two, byte two b's low four plus c's top four,
            // byte three c's low two plus d; the casts drop bits shifted above bit 7.
            decodedArray[j++] = (byte) (a << 2 | b >> 4);
            decodedArray[j++] = (byte) ((b & 0x0f) << 4 | (c >> 2 & 0x0f));
            decodedArray[j++] = (byte) (c << 6 | d);
        }

        // the last part
        char tem1 = EncodedTemp[index++];

        if (isValidChar(tem1))
        {

            // the second character of the last part
            char tem2 = EncodedTemp[index++];
            if (!isValidChar(tem2))
            {
                return null;
            }
            byte a, b;
            a = decodetable[tem1];
            b = decodetable[tem2];

            // check the next two char
            char tem3 = EncodedTemp[index];
            // index + 1 is in range because cellcount is a multiple of four.
            char tem4 = EncodedTemp[index + 1];

            // if both are valids
            if (isValidChar(tem3) && isValidChar(tem4))
            {
                byte c, d;
                c = decodetable[tem3];
                d = decodetable[tem4];

                decodedArray[j++] = (byte) (a << 2 | b >> 4);
                decodedArray[j++] = (byte) ((b & 0x0f) << 4 | (c >> 2 & 0x0f));
                decodedArray[j++] = (byte) ((c << 6) | d);
                return decodedArray;
            }
            // if tem3 and tem4 are padded
            if (isPadChar(tem3) && isPadChar(tem4))
            {
                // low four bits must be zero
                if ((b & 0x0f) != 0)
                {
                    // With "==" b's low four bits would be lost, so they must be zero: "TQ=="
                    // passes with b = 16, "TR==" fails with b = 17.
                    return null;
                }
                // j already equals 3 * (number - 1), the one extra slot; "TQ==" decodes to 19 << 2
                // | 16 >> 4 = 77.
                byte[] newinstance = new byte[3 * (number - 1) + 1];
                System.arraycopy(decodedArray, 0, newinstance, 0, 3
                        * (number - 1));
                newinstance[j] = (byte) (a << 2 | b >> 4);
                return newinstance;
            }
            // if only tem4 is padded
            else if (!isPadChar(tem3) && isPadChar(tem4))
            {
                byte c;
                c = decodetable[tem3];
                // With one '=' c's low two bits would be lost, so they must be zero; "TWE=" has c
                // = 4 and decodes to 0x4D 0x61.
                if ((c & 3) != 0)
                {
                    return null;
                }
                byte[] newinstance = new byte[3 * (number - 1) + 2];
                System
                        .arraycopy(decodedArray, 0, newinstance, 0,
                                3 * (number - 1));
                newinstance[j++] = (byte) (a << 2 | b >> 4);
                newinstance[j++] = (byte) ((b & 0x0f) << 4 | (c >> 2 & 0x0f));

                return newinstance;
            }

            // Reached when tem3 is '=' but tem4 is not, or either is some other invalid character.
            return null;
        }

        return null;
    }

    /**
     * Returns a boolean that indicates whether a supplied character is the
     * padding character.
     */
    private static boolean isPadChar(char c)
    {
        return c == pad;
    }

    private static boolean isValidChar(char ch)
    {
        // Chars of 128 or more would index past the table, so they are rejected first.
        if (ch >= 128)
            {
            return false;
        }
        return decodetable[ch] != -1;
    }

}
