package cosmos.ics23.v1

import kotlinx.serialization.Serializable

@Serializable
data class ExistenceProof(
    val key: ByteArray = ByteArray(0),
    val value: ByteArray = ByteArray(0),
) {

    // Compares the bytes' contents, so an empty proof equals the default ExistenceProof().
    override fun equals(other: Any?): Boolean =
        other is ExistenceProof && key.contentEquals(other.key) && value.contentEquals(other.value)

    /**
     * Hashes the contents to match equals, so equal proofs in distinct arrays hash alike.
     */
    override fun hashCode(): Int = 31 * key.contentHashCode() + value.contentHashCode()

}
