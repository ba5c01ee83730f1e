// The README's example: builds a BatchEntry of each proof case and prints its protobuf bytes,
// the entry read back from them, and its JSON.
package example

import cosmos.ics23.v1.BatchEntry
import cosmos.ics23.v1.BatchEntryConverter
import cosmos.ics23.v1.ExistenceProof
import cosmos.ics23.v1.NonExistenceProof
import kotlinx.serialization.json.Json

fun main() {
    val entries = listOf(
        BatchEntry(BatchEntry.ProofOneOf.Exist(ExistenceProof("key".toByteArray(), "value".toByteArray()))),
        BatchEntry(BatchEntry.ProofOneOf.Nonexist(NonExistenceProof("absent".toByteArray()))),
    )
    for (entry in entries) {
        // Converts to the protobuf-java message, then to its wire bytes.
        val bytes = BatchEntryConverter.convert(entry).toByteArray()
        // Each byte prints as two lowercase hex digits, so the byte -1 prints as ff.
        println("bytes:     " + bytes.joinToString("") { "%02x".format(it) })
        // Parses the bytes and converts the message back to a BatchEntry.
        println("read back: " + BatchEntryConverter.convert(BatchEntryConverter.parser.parseFrom(bytes)))
        println("json:      " + Json.encodeToString(BatchEntry.serializer(), entry))
    }
}
