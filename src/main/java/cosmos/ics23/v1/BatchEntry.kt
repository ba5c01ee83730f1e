/*
 * Defines a protobuf message holding one of two proof variants and decides how it is encoded.
 * KotlinxSerializer is the entry point. When the encoder or decoder is a protobuf converter, it
 * hands the whole value to BatchEntryConverter. Otherwise it delegates to ReflectSerializer, which
 * walks a one-element descriptor. The proof is written through a sealed-class serializer covering
 * Exist and Nonexist, and a missing proof reads back as an empty Exist.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package cosmos.ics23.v1

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

import kr.jadekim.protobuf.annotation.ProtobufIndex
import kr.jadekim.protobuf.annotation.ProtobufMessage
import kr.jadekim.protobuf.kotlinx.ProtobufConverterDecoder
import kr.jadekim.protobuf.kotlinx.ProtobufConverterEncoder

@SerialName("/cosmos.ics23.v1.BatchEntry")
@ProtobufMessage(typeUrl = "/cosmos.ics23.v1.BatchEntry")
@Serializable(BatchEntry.KotlinxSerializer::class)
data class BatchEntry(
    val proof: ProofOneOf = ProofOneOf.Exist()
) : kr.jadekim.protobuf.type.ProtobufMessage {
    
    // Encodes through the protobuf converter when possible, otherwise falls back to the plugin-style serializer.
    object KotlinxSerializer : KSerializer<BatchEntry> {
        
        /**
         * The descriptor and the fallback path both go through this delegate, so the descriptor
         * reported to formats matches the one ReflectSerializer writes.
         */
        private val delegator: KSerializer<BatchEntry> = ReflectSerializer
        
        override val descriptor: SerialDescriptor = delegator.descriptor
        
        override fun serialize(encoder: Encoder, value: BatchEntry) {
            // The converter path bypasses the descriptor entirely; BatchEntryConverter maps the
            // value to the Java protobuf type.
            if (encoder is ProtobufConverterEncoder) {
                encoder.serialize(BatchEntryConverter, value)
                return
            }
            
            delegator.serialize(encoder, value)
        }
        
        override fun deserialize(decoder: Decoder): BatchEntry {
            if (decoder is ProtobufConverterDecoder) {
                return decoder.deserialize(BatchEntryConverter)
            }
            
            return delegator.deserialize(decoder)
        }
        
    }
    
    @Serializer(forClass = BatchEntry::class)
    private object ReflectSerializer : KSerializer<BatchEntry> {
        /**
         * A single element named proof, marked optional by the true flag, so an input that omits
         * it raises no missing-field error.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("/cosmos.ics23.v1.BatchEntry", null, 1).apply {
            addElement("proof", true)
        }
        
        override fun serialize(encoder: Encoder, value: BatchEntry) {
            val composite = encoder.beginStructure(descriptor)
            // The proof is skipped when it equals the default empty Exist and the format does not
            // ask for defaults; for example, BatchEntry() written to such a format produces an
            // empty structure.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.proof != ProofOneOf.Exist()) {
                run {
                    // The sealed-class serializer tags the value by its subclass, so only Exist
                    // and Nonexist can be written; decoding builds the same serializer.
                    composite.encodeSerializableElement(descriptor, 0, SealedClassSerializer<ProofOneOf>("cosmos.ics23.v1.BatchEntry.ProofOneOf", ProofOneOf::class, arrayOf(ProofOneOf.Exist::class, ProofOneOf.Nonexist::class), arrayOf(ProofOneOf.Exist.serializer(), ProofOneOf.Nonexist.serializer()), arrayOf()), value.proof)
                }
            }
            composite.endStructure(descriptor)
        }
        
        override fun deserialize(decoder: Decoder): BatchEntry {
            var readAll = 0
            var proof: ProofOneOf? = null
            val composite = decoder.beginStructure(descriptor)
            // Sequential formats deliver element 0 directly, so it is marked read without asking
            // for element indices.
            if (composite.decodeSequentially()) {
                readAll = 1
                proof = composite.decodeSerializableElement(descriptor, 0, SealedClassSerializer<ProofOneOf>("cosmos.ics23.v1.BatchEntry.ProofOneOf", ProofOneOf::class, arrayOf(ProofOneOf.Exist::class, ProofOneOf.Nonexist::class), arrayOf(ProofOneOf.Exist.serializer(), ProofOneOf.Nonexist.serializer()), arrayOf()), proof)
            } else {
                var readField = true
                
                while (readField) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> readField = false
                        0 -> {
                            proof = composite.decodeSerializableElement(descriptor, 0, SealedClassSerializer<ProofOneOf>("cosmos.ics23.v1.BatchEntry.ProofOneOf", ProofOneOf::class, arrayOf(ProofOneOf.Exist::class, ProofOneOf.Nonexist::class), arrayOf(ProofOneOf.Exist.serializer(), ProofOneOf.Nonexist.serializer()), arrayOf()), proof)
                            // Bit 0 of readAll records that proof was seen; a repeated element
                            // overwrites the earlier value.
                            readAll = readAll or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            
            composite.endStructure(descriptor)
            
            if (0 and readAll != 0) {
                throwMissingFieldException(readAll, 0, descriptor)
            }
            
            // An absent proof becomes an empty Exist, matching the constructor default, so readAll
            // of 0 still yields a valid BatchEntry.
            if (readAll and 1 == 0) {
                proof = ProofOneOf.Exist()
            }
            
            // The non-null assertion holds because every path above either decoded or defaulted
            // proof.
            return BatchEntry(proof!!)
        }
    }
    
    /**
     * Models the protobuf oneof: each variant wraps one message and carries its field number
     * through ProtobufIndex, 1 for Exist and 2 for Nonexist.
     */
    @Serializable
    sealed interface ProofOneOf {
        
        @Serializable
        @JvmInline
        value class Exist(
            @ProtobufIndex(1)
            val value: ExistenceProof = ExistenceProof()
        ) : ProofOneOf
        
        @Serializable
        @JvmInline
        value class Nonexist(
            @ProtobufIndex(2)
            val value: NonExistenceProof = NonExistenceProof()
        ) : ProofOneOf
        
    }
    
    companion object {
        
        /**
         * Same string as the SerialName and ProtobufMessage type URL above.
         */
        const val TYPE_URL = "/cosmos.ics23.v1.BatchEntry"
        
    }
    
}
