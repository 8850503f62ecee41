/*
 * Fills TABELA17 with 29 fixed entries whose descriptions name injuries and illnesses, under codes
 * starting 702, 704 and 706. processar appends one INSERT per entry to a single StringBuilder and
 * numbers IDTABELA17 from 1 with a running counter. It passes the whole text to the inherited
 * executor in one executar call. It depends on TABELA17 already existing, as created by
 * Atualizacao018, and on none of IDs 1 to 29 being present, because PK_TABELA17 rejects
 * duplicates.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao019 extends AtualizacaoDeBancoBase {

    /**
     * The column list matches TABELA17 as Atualizacao018 defines it, and every nine-character code
     * below fits CODIGO VARCHAR(9).
     */
    private static final String INSERT = "INSERT INTO TABELA17(IDTABELA17, CODIGO, DESCRICAO) VALUES(";

    public Atualizacao019(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        // The post-increment lets row one use 1, after which the counter becomes 2. After the 29th
        // append, '706090000' holds ID 29 and the counter sits at 30.
        int indice = 1;
        // Codes and descriptions go into single-quoted literals without escaping, so any new
        // description must not contain an apostrophe.
        sql.append(INSERT + indice++ + ", '702000000', 'Lesão imediata');");
        sql.append(INSERT + indice++ + ", '702005000', 'Escoriação, abrasão (ferimento superficial)');");
        sql.append(INSERT + indice++ + ", '702010000', 'Corte, laceração, ferida contusa, punctura (ferida aberta)');");
        sql.append(INSERT + indice++ + ", '702015000', 'Contusão, esmagamento (superfície cutânea intacta)');");
        sql.append(INSERT + indice++ + ", '702020000', 'Distensão, torção');");
        sql.append(INSERT + indice++ + ", '702025000', 'Inflamação de articulação, tendão ou músculo (inclui sinovite, tenossionovite, etc. Não inclui distensão, torção ou suas consequências)');");
        sql.append(INSERT + indice++ + ", '702030000', 'Luxação');");
        sql.append(INSERT + indice++ + ", '702035000', 'Fratura');");
        // Long descriptions such as this one must stay within the 2000 characters that DESCRICAO
        // allows in TABELA17.
        sql.append(INSERT + indice++ + ", '702040000', 'Queimadura ou escaldadura - efeito de temperatura elevada ou efeito do contato com substância quente (inclui queimadura por eletricidade, mas não inclui choque elétrico, não inclui queimadura por substância química, efeito de radiação, queimadura de sol, incapacidade sistêmica como intermação, queimadura por atrito, etc.)');");
        sql.append(INSERT + indice++ + ", '702042000', 'Queimadura química (lesão de tecido provocada pela ação corrosiva de produto químico, suas emanações, etc.)');");
        sql.append(INSERT + indice++ + ", '702045000', 'Efeito de radiação (imediato) - queimadura de sol e toda forma de lesão de tecido, osso ou fluido orgânico, por exposição à radiação');");
        sql.append(INSERT + indice++ + ", '702048000', 'Congelamento, geladura e outros efeitos da exposição à baixa temperatura');");
        sql.append(INSERT + indice++ + ", '702050000', 'Asfixia, estrangulamento, afogamento');");
        sql.append(INSERT + indice++ + ", '702055000', 'Intermação, insolação, cãibra, exaustão e outros efeitos da temperatura ambiente elevada (não inclui queimadura de sol ou outros efeitos de radiação)');");
        sql.append(INSERT + indice++ + ", '702060000', 'Choque elétrico e eletroplessão (eletrocussão)');");
        sql.append(INSERT + indice++ + ", '702065000', 'Hérnia de qualquer natureza, ruptura');");
        sql.append(INSERT + indice++ + ", '702070000', 'Amputação ou enucleação');");
        sql.append(INSERT + indice++ + ", '702075000', 'Perda ou diminuição de sentido (audição, visão, olfato, paladar e tato, desde que não seja sequela de outra lesão)');");
        sql.append(INSERT + indice++ + ", '702080000', 'Concussão cerebral');");
        sql.append(INSERT + indice++ + ", '702090000', 'Lesão imediata, NIC');");

        // This group starts at ID 21, because the twenty rows above took IDs 1 to 20.
        sql.append(INSERT + indice++ + ", '704020000', 'Doença contagiosa ou infecciosa (tuberculose, brucelose, etc.)');");
        sql.append(INSERT + indice++ + ", '704030000', 'Pneumoconiose (silicose, asbestose, etc.)');");
        sql.append(INSERT + indice++ + ", '704040000', 'Dermatose (erupção, inflamação da pele, inclusive furúnculo, etc.) - geralmente provocada pelo contato direto com substâncias ou agentes sensibilizantes ou irritantes, tais como medicamentos, óleos, agentes biológicos, plantas, madeiras ou metais (não inclui lesão provocada pela ação corrosiva de produtos químicos, queimadura por contato com substâncias quentes, efeito de exposição à radiação, efeito de exposição a baixas temperaturas ou inflamação ou irritação causada por fricção ou impacto)');");
        sql.append(INSERT + indice++ + ", '704050000', 'Envenenamento sistêmico - condição mórbida sistêmica provocada por inalação, ingestão ou absorção cutânea de substância tóxica, que afete o metabolismo, o funcionamento do sistema nervoso, do aparelho circulatório, do aparelho digestivo, do aparelho respiratório, dos órgãos de excreção, do sistema musculoesquelético, etc. (inclui ação de produto químico, medicamento, metal ou peçonha, não inclui efeito de radiação, pneumoconiose, efeito corrosivo de produto químico, irritação cutânea, septicemia ou caso de ferida infectada)');");
        sql.append(INSERT + indice++ + ", '704060000', 'Perda ou diminuição mediatas de sentido (audição, visão, olfato, paladar e tato, desde que não seja sequela de outra lesão)');");
        sql.append(INSERT + indice++ + ", '704070000', 'Efeito de radiação (mediato) - queimadura do sol e toda forma de lesão de tecido, osso, ou fluido orgânico por exposição à radiação.');");
        sql.append(INSERT + indice++ + ", '704090000', 'Doença, NIC');");
    
        // These two rows take IDs 28 and 29. Adding a row earlier in the method would renumber
        // them and every row after the insertion point.
        sql.append(INSERT + indice++ + ", '706050000', 'Lesões múltiplas');");
        sql.append(INSERT + indice++ + ", '706090000', 'Outras lesões, NIC');");
    
        // Running this method again against the same table would repeat IDs 1 to 29, which
        // PK_TABELA17 does not allow. Nothing here checks for existing rows.
        executor.executar(sql);
    }

}
