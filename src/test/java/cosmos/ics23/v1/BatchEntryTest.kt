/*
 * Checks that both proof cases of BatchEntry round-trip three ways: through BatchEntryConverter
 * and wire bytes, through the kotlinx protobuf encoder and decoder, and through JSON. It also pins
 * the default entry's JSON, the refusal of a message with no case set, and the type URL.
 */
package cosmos.ics23.v1

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

import kotlinx.serialization.json.Json

import kr.jadekim.protobuf.kotlinx.ProtobufConverterDecoder
import kr.jadekim.protobuf.kotlinx.ProtobufConverterEncoder

class BatchEntryTest {

    private val exist = BatchEntry(BatchEntry.ProofOneOf.Exist(ExistenceProof("key".toByteArray(), "value".toByteArray())))
    private val nonexist = BatchEntry(BatchEntry.ProofOneOf.Nonexist(NonExistenceProof("absent".toByteArray())))

    @Test
    fun `each proof case converts to the protobuf message and bytes and back`() {
        // Each entry is paired with the oneof case its message must report, so a swapped case
        // mapping fails here.
        for ((entry, case) in listOf(exist to Proofs.BatchEntry.ProofCase.EXIST, nonexist to Proofs.BatchEntry.ProofCase.NONEXIST)) {
            val message = BatchEntryConverter.convert(entry)
            assertEquals(case, message.proofCase)
            // Parses the serialized bytes rather than reusing the message, so the wire encoding
            // itself must carry the proof.
            assertEquals(entry, BatchEntryConverter.convert(BatchEntryConverter.parser.parseFrom(message.toByteArray())))
        }
    }

    @Test
    fun `each proof case goes through the protobuf converter encoder and decoder`() {
        for (entry in listOf(exist, nonexist)) {
            val encoder = ProtobufConverterEncoder()
            encoder.encodeSerializableValue(BatchEntry.serializer(), entry)
            assertContentEquals(BatchEntryConverter.convert(entry).toByteArray(), encoder.bytes)
            assertEquals(entry, ProtobufConverterDecoder(encoder.bytes).decodeSerializableValue(BatchEntry.serializer()))
        }
    }

    @Test
    fun `each proof case encodes to JSON and back`() {
        for (entry in listOf(exist, nonexist)) {
            assertEquals(entry, Json.decodeFromString(BatchEntry.serializer(), Json.encodeToString(BatchEntry.serializer(), entry)))
        }
    }

    @Test
    fun `the default proof is omitted from JSON unless defaults are encoded, and read back when absent`() {
        // The default entry holds an empty Exist proof, which plain Json omits as a default value.
        assertEquals("{}", Json.encodeToString(BatchEntry.serializer(), BatchEntry()))
        assertEquals(
            """{"proof":{"type":"cosmos.ics23.v1.BatchEntry.ProofOneOf.Exist","key":[],"value":[]}}""",
            Json { encodeDefaults = true }.encodeToString(BatchEntry.serializer(), BatchEntry()),
        )
        assertEquals(BatchEntry(), Json.decodeFromString(BatchEntry.serializer(), "{}"))
    }

    @Test
    fun `a message with no proof case set is refused`() {
        // A default message has no proof case set, and the converter rejects it with
        // NoSuchElementException instead of picking a case.
        assertFailsWith<NoSuchElementException> { BatchEntryConverter.convert(Proofs.BatchEntry.getDefaultInstance()) }
    }

    @Test
    fun `the type URL names the protobuf message`() {
        // TYPE_URL must be a slash followed by the message's full protobuf name.
        assertEquals(BatchEntry.TYPE_URL, "/" + BatchEntryConverter.descriptor.fullName)
    }

}
