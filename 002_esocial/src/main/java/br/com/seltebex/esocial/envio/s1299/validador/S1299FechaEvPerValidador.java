/*
 * Validates an S-1299 closing event for one client and establishment by combining field checks
 * with database lookups. The ideEvento group is checked first. When it exists and both the period
 * and the establishment inscription are filled, the persistence layer is asked whether
 * remuneration, S-1260, S-1270 and S-1280 events exist in that period. Those answers then drive
 * the infoFech consistency rules in S1299InfoFechValidador.
 */
package br.com.seltebex.esocial.envio.s1299.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.s1299.S1299Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

/**
 * Holds per-instance state: classTrib is loaded once for the client, and the four flags are
 * reset on each validar call.
 */
public class S1299FechaEvPerValidador {

    private String classTrib;

    private boolean temEvtRemuneracaoPeriodo;
    private boolean temEvtS1260Periodo;
    private boolean temEvtS1270Periodo;
    private boolean temEvtS1280Periodo;

    private UUID idCliente;

    private S1299Persistence persistence;

    /**
     * The tax classification is read only here, so each later validar call on this instance uses
     * the value loaded at construction.
     */
    public S1299FechaEvPerValidador(Conexao conexao, UUID idCliente) {
        persistence = new S1299Persistence(conexao);
        classTrib = new EmpregadorPersistence(conexao).buscarClassificacaoTributariaVigente(idCliente);
        this.idCliente = idCliente;
    }

    public EsMensagens validar(EvtFechaEvPerDTO dto, String nrInscEstabelecimento) {
        EsMensagens esMensagens = new EsMensagens();

        esMensagens.adicionar(S1299IdeEventoValidador.validar(dto.getIdeEvento()));

        // S1299IdeEventoValidador has already reported the missing group, and the code below
        // dereferences ideEvento.
        if (dto.getIdeEvento() == null) {
            return esMensagens;
        }

        // Resetting keeps flags from an earlier call on this instance out of this one.
        temEvtRemuneracaoPeriodo = false;
        temEvtS1260Periodo = false;
        temEvtS1270Periodo = false;
        temEvtS1280Periodo = false;

        // The database is queried only when both perApur and the establishment are filled.
        // Otherwise the flags stay false.
        if (ValidadorUtils.preenchido(dto.getIdeEvento().getPerApur()) && ValidadorUtils.preenchido(nrInscEstabelecimento)) {
            // The raw string is parsed, so an annual "2021" is passed as 2021 and a monthly
            // "202105" as 202105; non-digit text throws NumberFormatException.
            int perApur = Integer.parseInt(dto.getIdeEvento().getPerApur());

            temEvtRemuneracaoPeriodo = persistence
                    .temEventoRemuneracaoNoPeriodo(perApur, nrInscEstabelecimento, idCliente);

            temEvtS1260Periodo = persistence.temEvtS1260Periodo(perApur, nrInscEstabelecimento, idCliente);
            temEvtS1270Periodo = persistence.temEvtS1270Periodo(perApur, nrInscEstabelecimento, idCliente);
            temEvtS1280Periodo = persistence.temEvtS1280Periodo(perApur, nrInscEstabelecimento, idCliente);
        }

        esMensagens.adicionar(S1299InfoFechValidador.validar(dto.getInfoFech(),
                dto.getIdeEvento().getPerApur(),
                dto.getIdeEvento().getIndApuracao(),
                classTrib,
                temEvtRemuneracaoPeriodo,
                temEvtS1260Periodo,
                temEvtS1270Periodo,
                temEvtS1280Periodo));

        return esMensagens;
    }
}
