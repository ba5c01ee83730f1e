package cosmos.ics23.v1

import kotlinx.serialization.Serializable

@Serializable
data class NonExistenceProof(
    val key: ByteArray = ByteArray(0),
) {

    // Compares the bytes' contents, so an empty proof equals the default NonExistenceProof().
    override fun equals(other: Any?): Boolean = other is NonExistenceProof && key.contentEquals(other.key)

    /**
     * Hashes the key's contents to match equals, so equal proofs hash alike.
     */
    override fun hashCode(): Int = key.contentHashCode()

}
