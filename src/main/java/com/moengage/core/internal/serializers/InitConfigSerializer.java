/*
 * Converts InitConfig to and from a kotlinx.serialization structure of sixteen named elements. The
 * descriptor built in buildDescriptor fixes each element's name, its index (0 to 15 in
 * registration order) and its element serializer. serialize writes every element in that index
 * order. deserialize accepts indices in whatever order the decoder yields them and routes each one
 * through a switch to the matching InitConfig setter. All three places must stay aligned: adding,
 * removing or reordering an element in one but not the others sends values to the wrong setter or
 * fails the cast there.
 */
package com.moengage.core.internal.serializers;

import com.moengage.core.DataCenter;
import com.moengage.core.config.CardConfig;
import com.moengage.core.config.DataSyncConfig;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.MoEngageEnvironmentConfig;
import com.moengage.core.config.NetworkRequestConfig;
import com.moengage.core.config.ProjectConfig;
import com.moengage.core.config.PushConfig;
import com.moengage.core.config.RttConfig;
import com.moengage.core.config.StorageSecurityConfig;
import com.moengage.core.config.TrackingOptOutConfig;
import com.moengage.core.config.UserRegistrationConfig;
import com.moengage.core.internal.initialisation.InitConfig;
import com.moengage.core.internal.model.initialisation.InitialisationConfigSource;
import com.moengage.core.model.IntegrationPartner;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/**
 * Holds no state apart from the descriptor, so one instance can serve any number of encode and
 * decode calls.
 */
public final class InitConfigSerializer implements KSerializer<InitConfig> {

    /**
     * Built once per serializer instance. The empty type-parameter array fits a non-generic
     * InitConfig, and the lambda fills in the elements through buildDescriptor.
     */
    private final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("InitConfig",
            new SerialDescriptor[0], builder -> buildDescriptor((ClassSerialDescriptorBuilder) builder));

    /**
     * The order of these calls assigns the indices: appId gets 0, dataCenter 1, and so on up to
     * projectConfig at 15, matching the case labels in deserialize and the literals in serialize.
     * Each element takes its descriptor from that type's own serializer, has no annotations (the
     * empty list) and is marked not optional. Returns Unit.INSTANCE because the builder callback
     * is a Kotlin function returning Unit.
     */
    private static Unit buildDescriptor(ClassSerialDescriptorBuilder builder) {
        builder.element("appId", StringSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);
        builder.element("dataCenter", DataCenter.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("cardConfig", CardConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("push", PushConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("log", LogConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("trackingOptOut", TrackingOptOutConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("rtt", RttConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("inApp", InAppConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        builder.element("dataSync", DataSyncConfig.Companion.serializer().getDescriptor(),
                CollectionsKt.emptyList(), false);
        // Only integrationPartner is wrapped as nullable, here and in both the encode and decode
        // paths, so it is the one element whose value may be null.
        builder.element(
            "integrationPartner",
            NullableSerializerUtil.nullable(IntegrationPartner.Companion.serializer()).getDescriptor(),
            CollectionsKt.emptyList(),
            false
        );
        builder.element(
            "storageSecurityConfig", StorageSecurityConfig.Companion.serializer().getDescriptor(),
            CollectionsKt.emptyList(), false
        );
        builder.element(
            "networkRequestConfig", NetworkRequestConfig.Companion.serializer().getDescriptor(),
            CollectionsKt.emptyList(), false
        );
        builder.element(
            "userRegistrationConfig", UserRegistrationConfig.Companion.serializer().getDescriptor(),
            CollectionsKt.emptyList(), false
        );
        builder.element(
            "environmentConfig", MoEngageEnvironmentConfig.Companion.serializer().getDescriptor(),
            CollectionsKt.emptyList(), false
        );
        builder.element(
            "source", InitialisationConfigSource.Companion.serializer().getDescriptor(),
            CollectionsKt.emptyList(), false
        );
        builder.element(
            "projectConfig", ProjectConfig.Companion.serializer().getDescriptor(),
            CollectionsKt.emptyList(), false
        );
        return Unit.INSTANCE;
    }

    /**
     * Returns the single descriptor built at construction; every encode and decode step passes it,
     * so both directions agree on element indices.
     */
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public InitConfig deserialize(Decoder decoder) {
        // This beginStructure call is paired with the endStructure in the -1 case, and every
        // decode call in between uses the same descriptor.
        CompositeDecoder compositeDecoder = decoder.beginStructure(getDescriptor());
        // Decoding starts from a config built with an empty app id, so any element absent from the
        // input keeps whatever value this constructor gives it.
        InitConfig config = new InitConfig("");
        // Each pass decodes exactly one element and overwrites the matching field, so if an index
        // arrives twice the later value wins.
        while (true) {
            int index = compositeDecoder.decodeElementIndex(getDescriptor());
            switch (index) {
                // -1 is the decoder's end-of-structure index (CompositeDecoder.DECODE_DONE); the
                // structure is closed before the built config is returned.
                case -1:
                    compositeDecoder.endStructure(getDescriptor());
                    return config;
                case 0:
                    // Index 0 is read as a plain string, matching the StringSerializer descriptor
                    // registered for appId.
                    config.setAppId$core_defaultRelease(compositeDecoder.decodeStringElement(getDescriptor(), index));
                    break;
                case 1:
                    // The trailing null, 8, null is the Kotlin default-argument form of
                    // decodeSerializableElement: mask 8 leaves the previousValue parameter at its
                    // default, so no existing value is handed to the element serializer. The cast
                    // to the setter's type holds only while this index's serializer matches the
                    // descriptor entry.
                    config.setDataCenter((DataCenter) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        DataCenter.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 2:
                    config.setCardConfig((CardConfig) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        CardConfig.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 3:
                    config.setPush((PushConfig) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        PushConfig.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 4:
                    config.setLog((LogConfig) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        LogConfig.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 5:
                    config.setTrackingOptOut((TrackingOptOutConfig)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index,
                            TrackingOptOutConfig.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                case 6:
                    config.setRtt((RttConfig) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        RttConfig.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 7:
                    config.setInApp((InAppConfig) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        InAppConfig.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 8:
                    config.setDataSync((DataSyncConfig) CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                        compositeDecoder,
                        getDescriptor(),
                        index,
                        DataSyncConfig.Companion.serializer(),
                        null, 8, null
                    ));
                    break;
                case 9:
                    // Decoded through the nullable wrapper, so an explicit null in the input sets
                    // integrationPartner to null instead of failing.
                    config.setIntegrationPartner((IntegrationPartner)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, NullableSerializerUtil.nullable(IntegrationPartner.Companion.serializer()),
                            null, 8, null
                        ));
                    break;
                case 10:
                    config.setStorageSecurityConfig((StorageSecurityConfig)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, StorageSecurityConfig.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                case 11:
                    config.setNetworkRequestConfig((NetworkRequestConfig)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, NetworkRequestConfig.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                case 12:
                    config.setUserRegistrationConfig((UserRegistrationConfig)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, UserRegistrationConfig.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                case 13:
                    config.setEnvironmentConfig((MoEngageEnvironmentConfig)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, MoEngageEnvironmentConfig.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                case 14:
                    // source is written through its Kotlin internal setter, reached from Java by
                    // its mangled $core_defaultRelease name, as appId is.
                    config.setSource$core_defaultRelease((InitialisationConfigSource)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, InitialisationConfigSource.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                case 15:
                    // projectConfig has the last index, 15; a new element would take 16 here, in
                    // buildDescriptor and in serialize.
                    config.setProjectConfig((ProjectConfig)
                        CompositeDecoder.DefaultImpls.decodeSerializableElement$default(
                            compositeDecoder,
                            getDescriptor(),
                            index, ProjectConfig.Companion.serializer(),
                            null, 8, null
                        ));
                    break;
                // Any other index is ignored without reading a value, and the loop asks the
                // decoder for the next one.
                default:
                    break;
            }
        }
    }

    @Override
    public void serialize(Encoder encoder, InitConfig value) {
        // Writes all sixteen elements unconditionally and in index order, with no skipping of
        // default values.
        CompositeEncoder compositeEncoder = encoder.beginStructure(getDescriptor());
        // appId is written with encodeStringElement so that it pairs with decodeStringElement at
        // index 0.
        compositeEncoder.encodeStringElement(getDescriptor(), 0, value.getAppId());
        // Each later element passes the same serializer that the descriptor registered for its
        // index, with the value taken straight from its getter.
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            1,
            DataCenter.Companion.serializer(),
            value.getDataCenter()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            2,
            CardConfig.Companion.serializer(),
            value.getCardConfig()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            3,
            PushConfig.Companion.serializer(),
            value.getPush()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            4,
            LogConfig.Companion.serializer(),
            value.getLog()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            5,
            TrackingOptOutConfig.Companion.serializer(),
            value.getTrackingOptOut()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            6,
            RttConfig.Companion.serializer(),
            value.getRtt()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            7,
            InAppConfig.Companion.serializer(),
            value.getInApp()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            8,
            DataSyncConfig.Companion.serializer(),
            value.getDataSync()
        );
        // This is the same nullable wrapper as in the descriptor and the decode path, so a null
        // integrationPartner is encoded rather than rejected.
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            9,
            NullableSerializerUtil.nullable(IntegrationPartner.Companion.serializer()),
            value.getIntegrationPartner()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            10,
            StorageSecurityConfig.Companion.serializer(),
            value.getStorageSecurityConfig()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            11,
            NetworkRequestConfig.Companion.serializer(),
            value.getNetworkRequestConfig()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            12,
            UserRegistrationConfig.Companion.serializer(),
            value.getUserRegistrationConfig()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            13, MoEngageEnvironmentConfig.Companion.serializer(),
            value.getEnvironmentConfig()
        );
        // source is read through its internal getter, mirroring the internal setter used when
        // decoding.
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            14, InitialisationConfigSource.Companion.serializer(),
            value.getSource$core_defaultRelease()
        );
        compositeEncoder.encodeSerializableElement(
            getDescriptor(),
            15, ProjectConfig.Companion.serializer(),
            value.getProjectConfig()
        );
        // Closes the structure after the last element, pairing the beginStructure call at the top.
        compositeEncoder.endStructure(getDescriptor());
    }
}
