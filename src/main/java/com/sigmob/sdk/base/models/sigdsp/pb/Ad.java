/*
 * Defines a protobuf message through Square's Wire library: Ad is immutable, Builder collects
 * values while decoding or copying, and ProtoAdapter_Ad converts between Ad and its wire bytes.
 * Tags other than 1 are carried through as raw bytes and written back after field 1, so decoding
 * and re-encoding keeps data this class has no field for.
 */
package com.sigmob.sdk.base.models.sigdsp.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;

import java.io.IOException;

import okio.ByteString;

/**
 * The stored ad message: field 1 is the ad id (string). Other fields are kept as unknown fields.
 */
public final class Ad extends Message<Ad, Ad.Builder> {
    public static final ProtoAdapter<Ad> ADAPTER = new ProtoAdapter_Ad();

    private static final long serialVersionUID = 0L;

    public final String ad_id;

    public Ad(String ad_id) {
        this(ad_id, ByteString.EMPTY);
    }

    public Ad(String ad_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_id = ad_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_id = ad_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Ad, Builder> {
        public String ad_id;

        public Builder ad_id(String ad_id) {
            this.ad_id = ad_id;
            return this;
        }

        @Override
        public Ad build() {
            return new Ad(ad_id, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Ad extends ProtoAdapter<Ad> {
        ProtoAdapter_Ad() {
            // LENGTH_DELIMITED is how an Ad is framed when nested as a field of another message;
            // the type URL identifies it when packed in an Any.
            super(FieldEncoding.LENGTH_DELIMITED, Ad.class, "type.googleapis.com/sigdsp.Ad", Syntax.PROTO_2);
        }

        @Override
        public int encodedSize(Ad value) {
            // Must agree with encode byte for byte: a null ad_id counts 0 bytes here and is not
            // written there.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.ad_id) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Ad value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ad_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Ad decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields,
            // which returns the unknown fields that readUnknownField buffered.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    // If tag 1 appears twice, the later value replaces the earlier one.
                    builder.ad_id(ProtoAdapter.STRING.decode(reader));
                } else {
                    reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public Ad redact(Ad value) {
            Builder builder = value.newBuilder();
            // Redaction drops only the unknown fields; ad_id is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
