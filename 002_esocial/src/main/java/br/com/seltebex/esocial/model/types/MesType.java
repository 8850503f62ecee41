package br.com.seltebex.esocial.model.types;

/**
 * Month of the year, as used by dtBase (base month of the professional category) in the S-2200
 * and S-2206 events. The export codes are the month numbers 1 to 12, without a leading zero.
 */
public enum MesType {

    NAO_ENUMERADO("", ""),
    JANEIRO("1", "Janeiro"),
    FEVEREIRO("2", "Fevereiro"),
    MARCO("3", "Março"),
    ABRIL("4", "Abril"),
    MAIO("5", "Maio"),
    JUNHO("6", "Junho"),
    JULHO("7", "Julho"),
    AGOSTO("8", "Agosto"),
    SETEMBRO("9", "Setembro"),
    OUTUBRO("10", "Outubro"),
    NOVEMBRO("11", "Novembro"),
    DEZEMBRO("12", "Dezembro");

    private final String codigoExportacao;
    private final String descricao;

    MesType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Codes 1 to 12 resolve exactly; a leading zero ("01") is accepted too. Anything else,
     * including null or blank, returns null rather than NAO_ENUMERADO.
     */
    public static MesType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "1", "01" -> JANEIRO;
            case "2", "02" -> FEVEREIRO;
            case "3", "03" -> MARCO;
            case "4", "04" -> ABRIL;
            case "5", "05" -> MAIO;
            case "6", "06" -> JUNHO;
            case "7", "07" -> JULHO;
            case "8", "08" -> AGOSTO;
            case "9", "09" -> SETEMBRO;
            case "10" -> OUTUBRO;
            case "11" -> NOVEMBRO;
            case "12" -> DEZEMBRO;
            default -> null;
        };
    }
}
